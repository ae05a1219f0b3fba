/*
 * Binds XXFWFragment's view fields. The constructor looks up each view by id in the inflated
 * layout and stores it in the fragment's matching field, and unbind clears those fields again.
 * ButterKnife.bind in XXFWFragment.onCreateView creates it, and the fragment calls unbind from
 * onDestroyView.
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

public class XXFWFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null here to mark that the
   * bindings are already cleared.
   */
  private XXFWFragment target;

  @UiThread
  public XXFWFragment_ViewBinding(XXFWFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvXxldqfyj = Utils.findRequiredViewAsType(source, R.id.tv_xxldqfyj, "field 'tvXxldqfyj'", TextView.class);
    target.tvLbshyj = Utils.findRequiredViewAsType(source, R.id.tv_lbshyj, "field 'tvLbshyj'", TextView.class);
    target.tvNgdw = Utils.findRequiredViewAsType(source, R.id.tv_ngdw, "field 'tvNgdw'", TextView.class);
    target.tvNgr = Utils.findRequiredViewAsType(source, R.id.tv_ngr, "field 'tvNgr'", TextView.class);
    target.tvNgdwsh = Utils.findRequiredViewAsType(source, R.id.tv_ngdwsh, "field 'tvNgdwsh'", TextView.class);
    target.tvBmhqyj = Utils.findRequiredViewAsType(source, R.id.tv_bmhqyj, "field 'tvBmhqyj'", TextView.class);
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
    XXFWFragment target = this.target;
    // A second call finds target null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeated calls fail at the check above.
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be garbage-collected while
    // the fragment instance itself lives on.
    target.tvHeard = null;
    target.tvXxldqfyj = null;
    target.tvLbshyj = null;
    target.tvNgdw = null;
    target.tvNgr = null;
    target.tvNgdwsh = null;
    target.tvBmhqyj = null;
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
