/*
 * Puts a fragment's Spinner and EditText into its fields by id, and unbind nulls both fields so
 * the fragment stops holding the views.
 */
package com.bririlor.sxsf.View.Info.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class DocDealtFragment_ViewBinding implements Unbinder {
  private DocDealtFragment target;

  @UiThread
  public DocDealtFragment_ViewBinding(DocDealtFragment target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocDealtFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, since the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.edtContent = null;
  }
}
