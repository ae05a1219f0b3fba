/*
 * Puts five TextViews from the fragment's inflated layout into the fragment's fields, and unbind
 * sets those fields back to null. The constructor looks up each view by id under source and stops
 * at the first one that is missing or of the wrong type. unbind may run only once after
 * construction, because a second call finds target null and throws.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class EMailBodyFragment_ViewBinding implements Unbinder {
  private EMailBodyFragment target;

  @UiThread
  public EMailBodyFragment_ViewBinding(EMailBodyFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is not under source,
    // so the layout must hold all five ids.
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSenddate = Utils.findRequiredViewAsType(source, R.id.tv_senddate, "field 'tvSenddate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EMailBodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSender = null;
    target.tvRecipient = null;
    target.tvSubject = null;
    target.tvSenddate = null;
    target.tvContent = null;
  }
}
