/*
 * Puts four TextViews and a LinearLayout of a fragment into its fields by id, and unbind clears
 * them again. The constructor stops with IllegalStateException at the first id that is missing or
 * whose view is not the requested type, so the later fields stay unset.
 */
package com.bririlor.sxsf.View.Info.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.xm = Utils.findRequiredViewAsType(source, R.id.xm, "field 'xm'", TextView.class);
    target.bgdh = Utils.findRequiredViewAsType(source, R.id.bgdh, "field 'bgdh'", TextView.class);
    target.bgdd = Utils.findRequiredViewAsType(source, R.id.bgdd, "field 'bgdd'", TextView.class);
    target.yx = Utils.findRequiredViewAsType(source, R.id.yx, "field 'yx'", TextView.class);
    // Typed as LinearLayout, so the view with the content id must be a LinearLayout or a subclass
    // of it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xm = null;
    target.bgdh = null;
    target.bgdd = null;
    target.yx = null;
    target.content = null;
  }
}
