/*
 * Binds the ten XWXXFragment view fields from the inflated layout on construction and nulls them
 * in unbind, with the target reference as the only record of whether bindings are live.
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

public class XWXXFragment_ViewBinding implements Unbinder {
  private XWXXFragment target;

  @UiThread
  public XWXXFragment_ViewBinding(XWXXFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the source layout lacks the id or the view has
    // another type, so a layout change that drops a view fails here at bind time.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvFbdw = Utils.findRequiredViewAsType(source, R.id.tv_fbdw, "field 'tvFbdw'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvFzrsh = Utils.findRequiredViewAsType(source, R.id.tv_fzrsh, "field 'tvFzrsh'", TextView.class);
    target.tvXxbt = Utils.findRequiredViewAsType(source, R.id.tv_xxbt, "field 'tvXxbt'", TextView.class);
    target.tvXxnr = Utils.findRequiredViewAsType(source, R.id.tv_xxnr, "field 'tvXxnr'", TextView.class);
    target.tvFjxx = Utils.findRequiredViewAsType(source, R.id.tv_fjxx, "field 'tvFjxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XWXXFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment lets go of the destroyed
    // views.
    target.tvHeard = null;
    target.tvFbdw = null;
    target.tvFbr = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvFzrsh = null;
    target.tvXxbt = null;
    target.tvXxnr = null;
    target.tvFjxx = null;
    target.content = null;
  }
}
