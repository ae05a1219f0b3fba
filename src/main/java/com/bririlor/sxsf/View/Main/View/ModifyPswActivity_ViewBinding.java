/*
 * Connects ModifyPswActivity's layout to its fields and handlers. The constructor looks up each
 * required view by id and casts it into the activity's fields. It also attaches forwarding text
 * watchers to the two password inputs and a debounced click listener to the OK button. unbind
 * reverses this by nulling the activity's fields and detaching exactly the listener instances that
 * were added.
 */
package com.bririlor.sxsf.View.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bririlor.sxsf.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * Each watched view is kept next to its watcher so unbind can remove the same instance it
   * registered.
   */
  private View eilPasoView;
  private TextWatcher eilPasoTextWatcher;
  private View eilPastView;
  private TextWatcher eilPastTextWatcher;
  private View btnOkView;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // With no explicit root, lookups search the whole window starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, and for views with handlers also the method, so a
    // missing id or wrong view type is reported against the right member.
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mainToolbar'", Toolbar.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.mainCollapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.eil_paso, "field 'eilPaso' and method 'onTextChanged1'");
    target.eilPaso = Utils.castView(view, R.id.eil_paso, "field 'eilPaso'", TextInputEditText.class);
    eilPasoView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are required by
    // TextWatcher but do nothing.
    eilPasoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged1(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(eilPasoTextWatcher);
    target.tilPaso = Utils.findRequiredViewAsType(source, R.id.til_paso, "field 'tilPaso'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.eil_past, "field 'eilPast' and method 'onTextChanged2'");
    target.eilPast = Utils.castView(view, R.id.eil_past, "field 'eilPast'", TextInputEditText.class);
    eilPastView = view;
    eilPastTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged2(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(eilPastTextWatcher);
    target.tilPast = Utils.findRequiredViewAsType(source, R.id.til_past, "field 'tilPast'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Clicks go through the debouncing listener, so rapid repeated taps do not call onViewClicked
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.flexible_example_cardview, "field 'cardview'", CardView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", NestedScrollView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, and then the stored views and watchers are used to detach
    // listeners, since the activity's own view fields are already null by then.
    target.mainToolbar = null;
    target.mainCollapsing = null;
    target.mainAppbar = null;
    target.eilPaso = null;
    target.tilPaso = null;
    target.eilPast = null;
    target.tilPast = null;
    target.btnOk = null;
    target.cardview = null;
    target.recycler = null;
    target.coordinatorLayout = null;

    ((TextView) eilPasoView).removeTextChangedListener(eilPasoTextWatcher);
    eilPasoTextWatcher = null;
    eilPasoView = null;
    ((TextView) eilPastView).removeTextChangedListener(eilPastTextWatcher);
    eilPastTextWatcher = null;
    eilPastView = null;
    // The click listener is removed by setting null, and the stored view reference is then
    // dropped.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
