/*
 * Puts a RecyclerView, an EditText and an ImageButton into SearchFragment and sends search-button
 * clicks to onViewClicked. Only the button carries a listener, so the binding keeps just that one
 * view for unbind to detach.
 */
package com.bririlor.sxsf.View.Search.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View btnSearchView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The field and the method share this view, so the description names both in the exception
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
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
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.edtSearch = null;
    target.btnSearch = null;

    // Removing the listener after the fields are nulled keeps a later click from calling
    // onViewClicked once the fragment's views are cleared.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
