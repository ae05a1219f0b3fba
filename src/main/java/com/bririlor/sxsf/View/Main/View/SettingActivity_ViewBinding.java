/*
 * Puts the settings screen's user name, avatar, collapsing-toolbar parts and a NestedScrollView
 * into SettingActivity, and hooks six clickable rows and buttons to one onViewClicked. Those six
 * views get no field on the activity; the binding holds them so that unbind can remove each
 * listener. The constructor stops with IllegalStateException at the first missing id, and no later
 * field or listener is set after that. unbind nulls the seven view fields, then detaches the six
 * listeners, and it throws if called a second time.
 */
package com.bririlor.sxsf.View.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewModifyPwdView;

  private View viewCleanCacheView;

  private View viewCheckUpdataView;

  private View viewAboutWeView;

  private View btnExitView;

  private View viewAboutSystemView;

  /**
   * Lookups begin at the decor view, so call this after setContentView.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mainToolbar'", Toolbar.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.mainCollapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The field named recycler holds a NestedScrollView, not a RecyclerView, and the type check
    // fails unless the view under that id is a NestedScrollView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", NestedScrollView.class);
    // From here on, each view is found only to carry a listener, so the description names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.view_modify_pwd, "method 'onViewClicked'");
    viewModifyPwdView = view;
    // All six listeners forward to the same method with the clicked view, so onViewClicked tells
    // them apart by id; debouncing drops a repeat tap that comes before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clean_cache, "method 'onViewClicked'");
    viewCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_check_updata, "method 'onViewClicked'");
    viewCheckUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about_we, "method 'onViewClicked'");
    viewAboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_exit is wired the same way as the rows, and nothing here tells a button apart from a
    // row.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about_system, "method 'onViewClicked'");
    viewAboutSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.imgUser = null;
    target.mainToolbar = null;
    target.mainCollapsing = null;
    target.mainAppbar = null;
    target.coordinatorLayout = null;
    target.recycler = null;

    // Clearing the listeners means no click can reach the activity after its fields were set to
    // null above.
    viewModifyPwdView.setOnClickListener(null);
    viewModifyPwdView = null;
    viewCleanCacheView.setOnClickListener(null);
    viewCleanCacheView = null;
    viewCheckUpdataView.setOnClickListener(null);
    viewCheckUpdataView = null;
    viewAboutWeView.setOnClickListener(null);
    viewAboutWeView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    viewAboutSystemView.setOnClickListener(null);
    viewAboutSystemView = null;
  }
}
