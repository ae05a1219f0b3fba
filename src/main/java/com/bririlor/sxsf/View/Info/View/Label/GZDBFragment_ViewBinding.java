/*
 * Connects the view fields of a GZDBFragment to the views of its inflated layout, and later
 * disconnects them. The constructor looks up nineteen ids under source, one per field. It casts
 * each one to TextView, or to NestedScrollView for content. ButterKnife's findRequiredViewAsType
 * throws if an id is absent or of another type, so the layout must contain all of them. unbind
 * nulls the same fields and forgets the target, so a binding can be released only once and must be
 * created before that.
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

public class GZDBFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written here. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private GZDBFragment target;

  @UiThread
  public GZDBFragment_ViewBinding(GZDBFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails. It does
    // not affect which view is found.
    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvDbsx = Utils.findRequiredViewAsType(source, R.id.tv_dbsx, "field 'tvDbsx'", TextView.class);
    target.tvDbyj = Utils.findRequiredViewAsType(source, R.id.tv_dbyj, "field 'tvDbyj'", TextView.class);
    target.tvDbbh = Utils.findRequiredViewAsType(source, R.id.tv_dbbh, "field 'tvDbbh'", TextView.class);
    target.tvDbdw = Utils.findRequiredViewAsType(source, R.id.tv_dbdw, "field 'tvDbdw'", TextView.class);
    target.tvCbdw = Utils.findRequiredViewAsType(source, R.id.tv_cbdw, "field 'tvCbdw'", TextView.class);
    target.tvXbdw = Utils.findRequiredViewAsType(source, R.id.tv_xbdw, "field 'tvXbdw'", TextView.class);
    target.tvBjqx = Utils.findRequiredViewAsType(source, R.id.tv_bjqx, "field 'tvBjqx'", TextView.class);
    target.tvDbr = Utils.findRequiredViewAsType(source, R.id.tv_dbr, "field 'tvDbr'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvDbnr = Utils.findRequiredViewAsType(source, R.id.tv_dbnr, "field 'tvDbnr'", TextView.class);
    target.tvBgssh = Utils.findRequiredViewAsType(source, R.id.tv_bgssh, "field 'tvBgssh'", TextView.class);
    target.tvCbbmgzjz = Utils.findRequiredViewAsType(source, R.id.tv_cbbmgzjz, "field 'tvCbbmgzjz'", TextView.class);
    target.tvCbjg = Utils.findRequiredViewAsType(source, R.id.tv_cbjg, "field 'tvCbjg'", TextView.class);
    target.tvBgsfh = Utils.findRequiredViewAsType(source, R.id.tv_bgsfh, "field 'tvBgsfh'", TextView.class);
    target.tvLdys = Utils.findRequiredViewAsType(source, R.id.tv_ldys, "field 'tvLdys'", TextView.class);
    target.tvDbjl = Utils.findRequiredViewAsType(source, R.id.tv_dbjl, "field 'tvDbjl'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GZDBFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment. The fields are then
    // nulled so the fragment no longer holds views of a destroyed layout.
    this.target = null;

    target.tvHeard = null;
    target.tvDbsx = null;
    target.tvDbyj = null;
    target.tvDbbh = null;
    target.tvDbdw = null;
    target.tvCbdw = null;
    target.tvXbdw = null;
    target.tvBjqx = null;
    target.tvDbr = null;
    target.tvLxdh = null;
    target.tvDbnr = null;
    target.tvBgssh = null;
    target.tvCbbmgzjz = null;
    target.tvCbjg = null;
    target.tvBgsfh = null;
    target.tvLdys = null;
    target.tvDbjl = null;
    target.tvBzxx = null;
    target.content = null;
  }
}
