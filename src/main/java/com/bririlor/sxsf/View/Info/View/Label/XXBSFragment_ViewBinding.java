/*
 * Attaches and detaches XXBSFragment's eighteen view fields: the constructor finds each id in the
 * source view and assigns it to the matching package-private field, and unbind clears the stored
 * target and then nulls the same eighteen fields. The target field doubles as the bound/unbound
 * flag, so unbind works once per binding.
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

public class XXBSFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which is the only method that reads it.
   */
  private XXBSFragment target;

  @UiThread
  public XXBSFragment_ViewBinding(XXBSFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException, naming the field through the quoted description, so every id here
    // must exist in the inflated layout.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvXxldqfyj = Utils.findRequiredViewAsType(source, R.id.tv_xxldqfyj, "field 'tvXxldqfyj'", TextView.class);
    target.tvLbshyj = Utils.findRequiredViewAsType(source, R.id.tv_lbshyj, "field 'tvLbshyj'", TextView.class);
    target.tvNgdw = Utils.findRequiredViewAsType(source, R.id.tv_ngdw, "field 'tvNgdw'", TextView.class);
    target.tvNgr = Utils.findRequiredViewAsType(source, R.id.tv_ngr, "field 'tvNgr'", TextView.class);
    target.tvNgdwcsyj = Utils.findRequiredViewAsType(source, R.id.tv_ngdwcsyj, "field 'tvNgdwcsyj'", TextView.class);
    target.tvBjr = Utils.findRequiredViewAsType(source, R.id.tv_bjr, "field 'tvBjr'", TextView.class);
    target.tvJhcd = Utils.findRequiredViewAsType(source, R.id.tv_jhcd, "field 'tvJhcd'", TextView.class);
    target.tvBtlb = Utils.findRequiredViewAsType(source, R.id.tv_btlb, "field 'tvBtlb'", TextView.class);
    target.tvXxbh = Utils.findRequiredViewAsType(source, R.id.tv_xxbh, "field 'tvXxbh'", TextView.class);
    target.tvXxbt = Utils.findRequiredViewAsType(source, R.id.tv_xxbt, "field 'tvXxbt'", TextView.class);
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvJdr = Utils.findRequiredViewAsType(source, R.id.tv_jdr, "field 'tvJdr'", TextView.class);
    target.tvYffs = Utils.findRequiredViewAsType(source, R.id.tv_yffs, "field 'tvYffs'", TextView.class);
    target.tvYfsj = Utils.findRequiredViewAsType(source, R.id.tv_yfsj, "field 'tvYfsj'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XXBSFragment target = this.target;
    // Throwing on a cleared target turns an extra unbind call into an immediate error rather than
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each line mirrors one assignment in the constructor; adding a bound field to the fragment
    // needs a lookup there and a null here.
    target.tvHeard = null;
    target.tvXxldqfyj = null;
    target.tvLbshyj = null;
    target.tvNgdw = null;
    target.tvNgr = null;
    target.tvNgdwcsyj = null;
    target.tvBjr = null;
    target.tvJhcd = null;
    target.tvBtlb = null;
    target.tvXxbh = null;
    target.tvXxbt = null;
    target.tvZs = null;
    target.tvCs = null;
    target.tvJdr = null;
    target.tvYffs = null;
    target.tvYfsj = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
