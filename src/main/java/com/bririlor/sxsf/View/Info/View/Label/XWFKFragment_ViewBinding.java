/*
 * Connects the XWFKFragment fields to views in an inflated layout and later disconnects them:
 * ButterKnife.bind creates this object with the fragment and its root view, the constructor looks
 * up each id and stores the view into the matching package-private field, and unbind nulls the
 * same fields. The target reference is the only state and marks whether bindings are live; once it
 * is cleared, a second unbind fails.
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

public class XWFKFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and serves as the already-cleared flag.
   */
  private XWFKFragment target;

  @UiThread
  public XWFKFragment_ViewBinding(XWFKFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the source
    // layout or the view is of another type; the quoted text names the field in that message.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvLybh = Utils.findRequiredViewAsType(source, R.id.tv_lybh, "field 'tvLybh'", TextView.class);
    target.tvLysj = Utils.findRequiredViewAsType(source, R.id.tv_lysj, "field 'tvLysj'", TextView.class);
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.tvRylb = Utils.findRequiredViewAsType(source, R.id.tv_rylb, "field 'tvRylb'", TextView.class);
    target.tvDzyj = Utils.findRequiredViewAsType(source, R.id.tv_dzyj, "field 'tvDzyj'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvLxdz = Utils.findRequiredViewAsType(source, R.id.tv_lxdz, "field 'tvLxdz'", TextView.class);
    target.tvSzbm = Utils.findRequiredViewAsType(source, R.id.tv_szbm, "field 'tvSzbm'", TextView.class);
    target.tvLybt = Utils.findRequiredViewAsType(source, R.id.tv_lybt, "field 'tvLybt'", TextView.class);
    target.tvLylx = Utils.findRequiredViewAsType(source, R.id.tv_lylx, "field 'tvLylx'", TextView.class);
    target.tvSlbm = Utils.findRequiredViewAsType(source, R.id.tv_slbm, "field 'tvSlbm'", TextView.class);
    target.tvHfnr = Utils.findRequiredViewAsType(source, R.id.tv_hfnr, "field 'tvHfnr'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.tvLynr = Utils.findRequiredViewAsType(source, R.id.tv_lynr, "field 'tvLynr'", TextView.class);
    target.tvFjxx = Utils.findRequiredViewAsType(source, R.id.tv_fjxx, "field 'tvFjxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields be nulled while the object
    // already counts as unbound.
    XWFKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field keeps the fragment from holding views of a destroyed layout; a
    // field added to the fragment needs a line here and one in the constructor.
    target.tvHeard = null;
    target.tvLybh = null;
    target.tvLysj = null;
    target.tvXm = null;
    target.tvXb = null;
    target.tvRylb = null;
    target.tvDzyj = null;
    target.tvLxdh = null;
    target.tvSj = null;
    target.tvLxdz = null;
    target.tvSzbm = null;
    target.tvLybt = null;
    target.tvLylx = null;
    target.tvSlbm = null;
    target.tvHfnr = null;
    target.content = null;
    target.tvLynr = null;
    target.tvFjxx = null;
  }
}
