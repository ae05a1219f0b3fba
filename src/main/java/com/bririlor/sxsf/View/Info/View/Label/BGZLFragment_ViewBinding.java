/*
 * Connects BGZLFragment's annotated fields to views in an inflated hierarchy and later disconnects
 * them. The constructor finds each view by resource id and stores it in the fragment. unbind sets
 * the same fields to null and can run only once per binding.
 */
package com.bririlor.sxsf.View.Info.View.Label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririlor.sxsf.R;

public class BGZLFragment_ViewBinding implements Unbinder {
  private BGZLFragment target;

  @UiThread
  public BGZLFragment_ViewBinding(BGZLFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. A layout edit that drops an id therefore fails at bind time rather than
    // later in onLoadData.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvWjbm = Utils.findRequiredViewAsType(source, R.id.tv_wjbm, "field 'tvWjbm'", TextView.class);
    target.tvFbrq = Utils.findRequiredViewAsType(source, R.id.tv_fbrq, "field 'tvFbrq'", TextView.class);
    target.tvLydw = Utils.findRequiredViewAsType(source, R.id.tv_lydw, "field 'tvLydw'", TextView.class);
    target.tvXxlb = Utils.findRequiredViewAsType(source, R.id.tv_xxlb, "field 'tvXxlb'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.tvNr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tvNr'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BGZLFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeard = null;
    target.tvWjbm = null;
    target.tvFbrq = null;
    target.tvLydw = null;
    target.tvXxlb = null;
    target.tvWjbt = null;
    target.tvNr = null;
    target.content = null;
  }
}
