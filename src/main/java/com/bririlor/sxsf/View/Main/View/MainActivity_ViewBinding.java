/*
 * Puts the main screen's collapsing-toolbar parts, its weather and location views, a
 * SegmentTabLayout and two ViewPagers into MainActivity. Clicks on four further views go to its
 * onViewClicked. Those four are looked up only to carry listeners, so the activity has no fields
 * for them and only the binding keeps them until unbind. unbind first nulls the activity's eleven
 * view fields, then detaches and drops the four listeners, and it may run only once.
 */
package com.bririlor.sxsf.View.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Widget.SegmentTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Needed only by unbind, to remove the listener the constructor set; no field on target refers
   * to this view.
   */
  private View viewNeedView;

  private View viewMailView;

  private View viewFunView;

  private View viewSearchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the content view must be set first or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mainToolbar'", Toolbar.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.mainCollapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.imgWeatherIcon = Utils.findRequiredViewAsType(source, R.id.img_weather_icon, "field 'imgWeatherIcon'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // SegmentTabLayout is the app's own widget, and the view under tl_tab must be that class or a
    // subclass or the type check throws.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", SegmentTabLayout.class);
    // Two separate ViewPagers, viewPager and viewTabPager, are bound under their own ids; if the
    // layout swapped the ids, each field would get the wrong pager without any error, since both
    // are ViewPagers.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewTabPager = Utils.findRequiredViewAsType(source, R.id.view_tab_pager, "field 'viewTabPager'", ViewPager.class);
    // The description names only the method because no field receives this view; it appears in the
    // exception text if the id is absent.
    view = Utils.findRequiredView(source, R.id.view_need, "method 'onViewClicked'");
    viewNeedView = view;
    // All four views share one handler, so onViewClicked must switch on the clicked view's id;
    // debouncing drops a second tap that lands before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mail, "method 'onViewClicked'");
    viewMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fun, "method 'onViewClicked'");
    viewFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onViewClicked'");
    viewSearchView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainToolbar = null;
    target.mainCollapsing = null;
    target.mainAppbar = null;
    target.coordinatorLayout = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.imgWeatherIcon = null;
    target.tvLocation = null;
    target.tlTab = null;
    target.viewPager = null;
    target.viewTabPager = null;

    // Detaching stops a late click from calling into the activity after its fields were nulled.
    viewNeedView.setOnClickListener(null);
    viewNeedView = null;
    viewMailView.setOnClickListener(null);
    viewMailView = null;
    viewFunView.setOnClickListener(null);
    viewFunView = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
  }
}
