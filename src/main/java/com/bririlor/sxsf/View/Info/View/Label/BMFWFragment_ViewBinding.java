/*
 * Holds the link between BMFWFragment and its inflated view. The constructor finds all eighteen
 * bound views by id and writes them into the fragment's fields, and unbind writes null back into
 * the same eighteen fields. The fragment calls unbind from onDestroyView, so a binding lasts for
 * one view lifetime. Both field lists must stay in step with the @BindView annotations so that the
 * fragment's setText calls find live views.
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

public class BMFWFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; afterwards null marks the binding as used
   * up.
   */
  private BMFWFragment target;

  @UiThread
  public BMFWFragment_ViewBinding(BMFWFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The field
    // name string goes into the message to identify which binding failed.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvXxldqfyj = Utils.findRequiredViewAsType(source, R.id.tv_xxldqfyj, "field 'tvXxldqfyj'", TextView.class);
    target.tvBmhqyj = Utils.findRequiredViewAsType(source, R.id.tv_bmhqyj, "field 'tvBmhqyj'", TextView.class);
    target.tvFwdw = Utils.findRequiredViewAsType(source, R.id.tv_fwdw, "field 'tvFwdw'", TextView.class);
    target.tvNgr = Utils.findRequiredViewAsType(source, R.id.tv_ngr, "field 'tvNgr'", TextView.class);
    target.tvFwdwshyj = Utils.findRequiredViewAsType(source, R.id.tv_fwdwshyj, "field 'tvFwdwshyj'", TextView.class);
    target.tvFwh = Utils.findRequiredViewAsType(source, R.id.tv_fwh, "field 'tvFwh'", TextView.class);
    target.tvGkcd = Utils.findRequiredViewAsType(source, R.id.tv_gkcd, "field 'tvGkcd'", TextView.class);
    target.tvJhcd = Utils.findRequiredViewAsType(source, R.id.tv_jhcd, "field 'tvJhcd'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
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
    BMFWFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the guard above, even
    // though the fragment itself is still alive.
    this.target = null;

    target.tvHeard = null;
    target.tvXxldqfyj = null;
    target.tvBmhqyj = null;
    target.tvFwdw = null;
    target.tvNgr = null;
    target.tvFwdwshyj = null;
    target.tvFwh = null;
    target.tvGkcd = null;
    target.tvJhcd = null;
    target.tvBt = null;
    target.tvFj = null;
    target.tvZs = null;
    target.tvCs = null;
    target.tvJdr = null;
    target.tvYffs = null;
    target.tvYfsj = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
