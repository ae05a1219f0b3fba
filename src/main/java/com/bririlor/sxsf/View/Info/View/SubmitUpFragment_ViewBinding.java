/*
 * Puts two RecyclerViews, a Spinner and two Buttons into a fragment and sends clicks on both
 * buttons to the fragment's single onViewClicked handler, which must tell them apart by the view
 * it receives. The binding keeps its own references to the two clicked views so that unbind can
 * detach their listeners after it clears the fragment's fields.
 */
package com.bririlor.sxsf.View.Info.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class SubmitUpFragment_ViewBinding implements Unbinder {
  private SubmitUpFragment target;

  /**
   * Kept here rather than read back from target, because unbind nulls target.btnAll before it
   * removes the listener.
   */
  private View btnAllView;

  private View btnDelView;

  @UiThread
  public SubmitUpFragment_ViewBinding(final SubmitUpFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    // findRequiredView and castView are separate steps so the raw view can carry the listener
    // while the field gets the Button type; a missing id or a view that is not a Button throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLeft = null;
    target.spinner = null;
    target.recyclerRight = null;
    target.btnAll = null;
    target.btnDel = null;

    // Dropping the listeners ends the reference from the views to the fragment, which the
    // anonymous listeners hold through target.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
