/*
 * Connects the six view fields of a PXZLFragment to views in the layout passed as source, and
 * clears them on unbind. Each lookup must succeed with the stated type or findRequiredViewAsType
 * throws, so that layout needs every id. unbind may be called once; a second call finds target
 * null and throws IllegalStateException.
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

public class PXZLFragment_ViewBinding implements Unbinder {
  private PXZLFragment target;

  @UiThread
  public PXZLFragment_ViewBinding(PXZLFragment target, View source) {
    this.target = target;

    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvWjbm = Utils.findRequiredViewAsType(source, R.id.tv_wjbm, "field 'tvWjbm'", TextView.class);
    target.tvWjlb = Utils.findRequiredViewAsType(source, R.id.tv_wjlb, "field 'tvWjlb'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.tvNr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tvNr'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PXZLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, which marks this binding as spent.
    this.target = null;

    target.tvHeard = null;
    target.tvWjbm = null;
    target.tvWjlb = null;
    target.tvWjbt = null;
    target.tvNr = null;
    target.content = null;
  }
}
