/*
 * Binds XXSWFragment's ten view fields by id in the constructor and nulls them all in unbind.
 * ButterKnife.bind creates it during onCreateView, and the fragment releases it in onDestroyView.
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

public class XXSWFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind fail.
   */
  private XXSWFragment target;

  @UiThread
  public XXSWFragment_ViewBinding(XXSWFragment target, View source) {
    this.target = target;

    target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
    // content must be a NestedScrollView; any other view type under R.id.content makes the lookup
    // throw.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.tvLwdw = Utils.findRequiredViewAsType(source, R.id.tv_lwdw, "field 'tvLwdw'", TextView.class);
    target.tvWh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tv_nbyj, "field 'tvNbyj'", TextView.class);
    target.tvSjxzps = Utils.findRequiredViewAsType(source, R.id.tv_sjxzps, "field 'tvSjxzps'", TextView.class);
    target.tvFgxldps = Utils.findRequiredViewAsType(source, R.id.tv_fgxldps, "field 'tvFgxldps'", TextView.class);
    target.tvGbmejdwqsyj = Utils.findRequiredViewAsType(source, R.id.tv_gbmejdwqsyj, "field 'tvGbmejdwqsyj'", TextView.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XXSWFragment target = this.target;
    // Guards against a double release: the first call clears target below, so the next one throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each nulled field drops a reference into the destroyed view tree, so the fragment holds no
    // stale views.
    target.tvHeard = null;
    target.content = null;
    target.tvLwdw = null;
    target.tvWh = null;
    target.tvWjbt = null;
    target.tvNbyj = null;
    target.tvSjxzps = null;
    target.tvFgxldps = null;
    target.tvGbmejdwqsyj = null;
    target.tvBzxx = null;
  }
}
