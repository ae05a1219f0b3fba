/*
 * Binds the activity's four EditText fields from the layout and routes clicks on the recipient
 * field to onViewClicked; unbind reverses this and may run only once.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bririlor.sxsf.R;

public class SendEmailActivity_ViewBinding implements Unbinder {
  private SendEmailActivity target;

  private View edtRecipientView;

  @UiThread
  public SendEmailActivity_ViewBinding(SendEmailActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendEmailActivity_ViewBinding(final SendEmailActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.edt_recipient, "field 'edtRecipient' and method 'onViewClicked'");
    target.edtRecipient = Utils.castView(view, R.id.edt_recipient, "field 'edtRecipient'", EditText.class);
    edtRecipientView = view;
    // The debouncing listener drops clicks that come too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSender = Utils.findRequiredViewAsType(source, R.id.edt_sender, "field 'edtSender'", EditText.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject, "field 'edtSubject'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEmailActivity target = this.target;
    // A second unbind fails, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRecipient = null;
    target.edtSender = null;
    target.edtSubject = null;
    target.edtContent = null;

    // Removing the listener drops its reference to the activity.
    edtRecipientView.setOnClickListener(null);
    edtRecipientView = null;
  }
}
