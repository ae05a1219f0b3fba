/*
 * Connects the fifteen view fields of an SJXXFragment to the views of its layout and clears them
 * again. The constructor finds each id under source and casts it to TextView, or to
 * NestedScrollView for content. findRequiredViewAsType throws when an id is missing or of the
 * wrong type, so the layout must contain every one. unbind is valid only once. It nulls the target
 * reference and then the fields, so neither side keeps the other after the view is destroyed.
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

public class SJXXFragment_ViewBinding implements Unbinder {
  private SJXXFragment target;

  @UiThread
  public SJXXFragment_ViewBinding(SJXXFragment target, View source) {
    // Stored so unbind can reach the same fragment. It also serves as the flag that says whether
    // the binding is still live.
    this.target = target;

    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    target.tvXjbh = Utils.findRequiredViewAsType(source, R.id.tv_xjbh, "field 'tvXjbh'", TextView.class);
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvLxsj = Utils.findRequiredViewAsType(source, R.id.tv_lxsj, "field 'tvLxsj'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvLxyx = Utils.findRequiredViewAsType(source, R.id.tv_lxyx, "field 'tvLxyx'", TextView.class);
    target.tvLxdz = Utils.findRequiredViewAsType(source, R.id.tv_lxdz, "field 'tvLxdz'", TextView.class);
    target.tvLxbt = Utils.findRequiredViewAsType(source, R.id.tv_lxbt, "field 'tvLxbt'", TextView.class);
    target.tvLxnr = Utils.findRequiredViewAsType(source, R.id.tv_lxnr, "field 'tvLxnr'", TextView.class);
    target.tvFjxx = Utils.findRequiredViewAsType(source, R.id.tv_fjxx, "field 'tvFjxx'", TextView.class);
    target.tvLdps = Utils.findRequiredViewAsType(source, R.id.tv_ldps, "field 'tvLdps'", TextView.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tv_nbyj, "field 'tvNbyj'", TextView.class);
    target.tvBmyj = Utils.findRequiredViewAsType(source, R.id.tv_bmyj, "field 'tvBmyj'", TextView.class);
    target.tvLxdf = Utils.findRequiredViewAsType(source, R.id.tv_lxdf, "field 'tvLxdf'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJXXFragment target = this.target;
    // Guards against a repeated unbind, since after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. The order has no effect, but the list must
    // cover every field the constructor sets.
    target.tvHeard = null;
    target.tvXjbh = null;
    target.tvXm = null;
    target.tvLxsj = null;
    target.tvLxdh = null;
    target.tvLxyx = null;
    target.tvLxdz = null;
    target.tvLxbt = null;
    target.tvLxnr = null;
    target.tvFjxx = null;
    target.tvLdps = null;
    target.tvNbyj = null;
    target.tvBmyj = null;
    target.tvLxdf = null;
    target.content = null;
  }
}
