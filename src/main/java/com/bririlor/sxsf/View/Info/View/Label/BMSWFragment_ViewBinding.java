/*
 * Binds BMSWFragment's nine view fields to views found by id in the inflated layout and clears
 * them again on unbind. The fragment keeps the returned instance and calls unbind once per view
 * lifetime; a second call throws.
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

public class BMSWFragment_ViewBinding implements Unbinder {
  private BMSWFragment target;

  @UiThread
  public BMSWFragment_ViewBinding(BMSWFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw during onCreateView, before any
    // data is shown.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvLwdw = Utils.findRequiredViewAsType(source, R.id.tv_lwdw, "field 'tvLwdw'", TextView.class);
    target.tvWh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tv_nbyj, "field 'tvNbyj'", TextView.class);
    target.tvBmdwfzryj = Utils.findRequiredViewAsType(source, R.id.tv_bmdwfzryj, "field 'tvBmdwfzryj'", TextView.class);
    target.tvBmdwblqk = Utils.findRequiredViewAsType(source, R.id.tv_bmdwblqk, "field 'tvBmdwblqk'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMSWFragment target = this.target;
    // Guards against a double release: the first call sets target to null, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the destroyed view hierarchy be garbage-collected while the
    // fragment instance survives.
    target.tvHeard = null;
    target.tvLwdw = null;
    target.tvWh = null;
    target.tvWjbt = null;
    target.tvNbyj = null;
    target.tvBmdwfzryj = null;
    target.tvBmdwblqk = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
