/*
 * Binds YHSBFragment's nine view fields from the inflated layout in the constructor and nulls them
 * in unbind, which may run only once per instance.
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

public class YHSBFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private YHSBFragment target;

  @UiThread
  public YHSBFragment_ViewBinding(YHSBFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not the
    // requested class.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvDwmc = Utils.findRequiredViewAsType(source, R.id.tv_dwmc, "field 'tvDwmc'", TextView.class);
    target.tvQcsj = Utils.findRequiredViewAsType(source, R.id.tv_qcsj, "field 'tvQcsj'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvBmsh = Utils.findRequiredViewAsType(source, R.id.tv_bmsh, "field 'tvBmsh'", TextView.class);
    target.tvCljg = Utils.findRequiredViewAsType(source, R.id.tv_cljg, "field 'tvCljg'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YHSBFragment target = this.target;
    // A second unbind stops here with IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    // Nulling releases the view references, so the old view tree can be collected while the
    // fragment survives.
    target.tvHeard = null;
    target.tvDwmc = null;
    target.tvQcsj = null;
    target.tvBt = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvBmsh = null;
    target.tvCljg = null;
    target.content = null;
  }
}
