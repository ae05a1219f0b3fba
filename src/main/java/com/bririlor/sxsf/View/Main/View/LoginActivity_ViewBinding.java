/*
 * Puts the login screen's two text fields, its login button and its two check boxes into the
 * activity. Clicks on the button pass through a debouncing listener to onClick. Both check boxes
 * report to one onCheckedChanged, which receives the box and its new state and must branch on
 * which box changed. The binding holds the three listened views itself so that unbind can remove
 * their listeners after it nulls the activity's fields.
 */
package com.bririlor.sxsf.View.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View checkNotView;

  private View checkAutoView;

  /**
   * Starts the search at the decor view, so it must run after setContentView.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'edtUser'", EditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread
    // posts its re-enable, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_not, "field 'checkNot' and method 'onCheckedChanged'");
    target.checkNot = Utils.castView(view, R.id.check_not, "field 'checkNot'", CheckBox.class);
    checkNotView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_auto, "field 'checkAuto' and method 'onCheckedChanged'");
    target.checkAuto = Utils.castView(view, R.id.check_auto, "field 'checkAuto'", CheckBox.class);
    checkAutoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUser = null;
    target.edtPsw = null;
    target.btnLogin = null;
    target.checkNot = null;
    target.checkAuto = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ((CompoundButton) checkNotView).setOnCheckedChangeListener(null);
    checkNotView = null;
    ((CompoundButton) checkAutoView).setOnCheckedChangeListener(null);
    checkAutoView = null;
  }
}
