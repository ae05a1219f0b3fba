/*
 * Binds YTHZBFragment's nine view fields by id when constructed and sets them back to null in
 * unbind, which throws if called a second time.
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

public class YTHZBFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or released flag: it stays non-null until unbind runs.
   */
  private YTHZBFragment target;

  @UiThread
  public YTHZBFragment_ViewBinding(YTHZBFragment target, View source) {
    this.target = target;

    // Throws at bind time, naming the quoted field, if the layout lacks the id or holds a
    // different view type there.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvYtlb = Utils.findRequiredViewAsType(source, R.id.tv_ytlb, "field 'tvYtlb'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvXbsh = Utils.findRequiredViewAsType(source, R.id.tv_xbsh, "field 'tvXbsh'", TextView.class);
    target.tvFgldsp = Utils.findRequiredViewAsType(source, R.id.tv_fgldsp, "field 'tvFgldsp'", TextView.class);
    target.tvXldcy = Utils.findRequiredViewAsType(source, R.id.tv_xldcy, "field 'tvXldcy'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled below.
    YTHZBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing these references lets the released view tree be collected while the fragment
    // instance remains.
    target.tvHeard = null;
    target.tvYtlb = null;
    target.tvCs = null;
    target.tvSj = null;
    target.tvXbsh = null;
    target.tvFgldsp = null;
    target.tvXldcy = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
