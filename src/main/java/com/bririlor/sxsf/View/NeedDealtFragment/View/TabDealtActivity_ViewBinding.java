/*
 * Puts TabDealtActivity's Toolbar into its toolbar field, looked up under the decor view or a
 * passed root, and unbind clears the field again.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class TabDealtActivity_ViewBinding implements Unbinder {
  private TabDealtActivity target;

  /**
   * The decor-view search only finds the toolbar once the content view has been set.
   */
  @UiThread
  public TabDealtActivity_ViewBinding(TabDealtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabDealtActivity_ViewBinding(TabDealtActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDealtActivity target = this.target;
    // unbind is allowed once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
