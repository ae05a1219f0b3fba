/*
 * Connects the thirteen view fields of an XNCWFragment to views under source and nulls them on
 * unbind. Each id is looked up with findRequiredViewAsType, which throws when the view is missing
 * or not of the requested class. The layout must therefore define all thirteen ids. unbind works
 * once: it clears target first and throws IllegalStateException if that was already done.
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

public class XNCWFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as released.
   */
  private XNCWFragment target;

  @UiThread
  public XNCWFragment_ViewBinding(XNCWFragment target, View source) {
    this.target = target;

    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvXxldqfyj = Utils.findRequiredViewAsType(source, R.id.tv_xxldqfyj, "field 'tvXxldqfyj'", TextView.class);
    target.tvCbbmyj = Utils.findRequiredViewAsType(source, R.id.tv_cbbmyj, "field 'tvCbbmyj'", TextView.class);
    target.tvCwbm = Utils.findRequiredViewAsType(source, R.id.tv_cwbm, "field 'tvCwbm'", TextView.class);
    target.tvFzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tvFzr'", TextView.class);
    target.tvJbr = Utils.findRequiredViewAsType(source, R.id.tv_jbr, "field 'tvJbr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvCwbmyj = Utils.findRequiredViewAsType(source, R.id.tv_cwbmyj, "field 'tvCwbmyj'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    // content is the only field cast to NestedScrollView; all the others are TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XNCWFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the fragment's fields are nulled so it no longer refers to views of its
    // destroyed layout.
    this.target = null;

    target.tvHeard = null;
    target.tvXxldqfyj = null;
    target.tvCbbmyj = null;
    target.tvCwbm = null;
    target.tvFzr = null;
    target.tvJbr = null;
    target.tvLxdh = null;
    target.tvCwbmyj = null;
    target.tvBt = null;
    target.tvZs = null;
    target.tvCs = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
