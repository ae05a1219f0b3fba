/*
 * Stores BMTZFragment's ten bound views on construction and clears them on unbind. The constructor
 * must run on the UI thread with the inflated fragment_bmtz hierarchy as source, and unbind must
 * be called exactly once. Both field lists have to match the fragment's @BindView fields one for
 * one.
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

public class BMTZFragment_ViewBinding implements Unbinder {
  private BMTZFragment target;

  @UiThread
  public BMTZFragment_ViewBinding(BMTZFragment target, View source) {
    this.target = target;

    // Lookups follow declaration order; the first failing id throws and leaves the later fields
    // unset.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvFbdw = Utils.findRequiredViewAsType(source, R.id.tv_fbdw, "field 'tvFbdw'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvFwh = Utils.findRequiredViewAsType(source, R.id.tv_fwh, "field 'tvFwh'", TextView.class);
    target.tvFzrsh = Utils.findRequiredViewAsType(source, R.id.tv_fzrsh, "field 'tvFzrsh'", TextView.class);
    target.tvTzbt = Utils.findRequiredViewAsType(source, R.id.tv_tzbt, "field 'tvTzbt'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMTZFragment target = this.target;
    // Throws on a second unbind rather than setting fields to null that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, a call to the fragment's onLoadData would throw
    // NullPointerException.
    target.tvHeard = null;
    target.tvFbdw = null;
    target.tvFbr = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvFwh = null;
    target.tvFzrsh = null;
    target.tvTzbt = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
