/*
 * Binds and later clears the fragment's view fields. The constructor looks up each view by id in
 * the inflated layout and stores it on the fragment, and unbind sets those same fields back to
 * null. The fragment keeps this object from onCreateView and calls unbind from onDestroyView.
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

public class ZLBSFragment_ViewBinding implements Unbinder {
  private ZLBSFragment target;

  @UiThread
  public ZLBSFragment_ViewBinding(ZLBSFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these ids fails at bind time rather than on first use.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvTbdw = Utils.findRequiredViewAsType(source, R.id.tv_tbdw, "field 'tvTbdw'", TextView.class);
    target.tvTbr = Utils.findRequiredViewAsType(source, R.id.tv_tbr, "field 'tvTbr'", TextView.class);
    target.tvTbsj = Utils.findRequiredViewAsType(source, R.id.tv_tbsj, "field 'tvTbsj'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvTbdwyj = Utils.findRequiredViewAsType(source, R.id.tv_tbdwyj, "field 'tvTbdwyj'", TextView.class);
    target.tvZlmc = Utils.findRequiredViewAsType(source, R.id.tv_zlmc, "field 'tvZlmc'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZLBSFragment target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws,
    // reporting the double release instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeard = null;
    target.tvTbdw = null;
    target.tvTbr = null;
    target.tvTbsj = null;
    target.tvLxdh = null;
    target.tvTbdwyj = null;
    target.tvZlmc = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
