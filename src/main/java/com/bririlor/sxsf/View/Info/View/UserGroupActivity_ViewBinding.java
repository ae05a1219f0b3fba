/*
 * Puts an activity's Toolbar and RecyclerView into its fields by id and nulls them on unbind.
 */
package com.bririlor.sxsf.View.Info.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class UserGroupActivity_ViewBinding implements Unbinder {
  private UserGroupActivity target;

  /**
   * For an activity the search starts at the window's decor view, so setContentView must already
   * have run or the lookups throw.
   */
  @UiThread
  public UserGroupActivity_ViewBinding(UserGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupActivity_ViewBinding(UserGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupActivity target = this.target;
    // unbind works once; a repeated call throws IllegalStateException because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler = null;
  }
}
