/*
 * Runs the app's home screen: a collapsing app bar with a self-advancing image banner, a location
 * and weather strip, a two-tab pager of MainAffairFragment lists, a badge with the pending-item
 * count, and an options menu. initView builds all of this in order. It shows the cached city and
 * weather at once. It starts a single location fix whose callback chains a key lookup, then a
 * weather request, which refreshes and re-caches the strip. The banner Timer runs while the
 * activity is started and the app bar is under 20% collapsed. NoticeService is started in
 * onCreate, stopped in onDestroy, and sent NoticeEvent values on restart and stop.
 */
package com.bririlor.sxsf.View.Main.View;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.TabLayoutAdapter;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.Entity.WeatherEntity;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Service.NoticeEvent;
import com.bririlor.sxsf.Service.NoticeService;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.FileUtil;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.SharedPreferencesUtil;
import com.bririlor.sxsf.Utils.StatusBarUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.Utils.UpDataUtils;
import com.bririlor.sxsf.Utils.WeatherIconUtil;
import com.bririlor.sxsf.View.FunctionFragment.View.FunctionActivity;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnDataListener;
import com.bririlor.sxsf.View.NeedDealtFragment.View.MainAffairFragment;
import com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivity;
import com.bririlor.sxsf.View.Search.View.SearchGroupActivity;
import com.bririlor.sxsf.Widget.SegmentTabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        ViewPager.OnPageChangeListener,
        MainAffairFragment.OnRefreshListener {

    /**
     * Badge bound to the pending-items icon; RefreshTag sets its number and a tap on that icon
     * hides it.
     */
    private Badge badgeNeed;


    /**
     * User number read from the launching intent and passed on to the tab fragments and to every
     * screen opened from here.
     */
    private String uno = "";
    /**
     * Shared by the menu and click handlers, each of which overwrites it before starting an
     * activity.
     */
    private Intent intent;
    private LoginInterface loginInterface;
    @BindView(R.id.mainToolbar)
    Toolbar mainToolbar;
    @BindView(R.id.mainCollapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.mainAppbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.img_weather_icon)
    ImageView imgWeatherIcon;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private ImageView[] mImageViews; // 保存ImageView的数组
    private int[] imgIdArray; // 保存ImageView的ID
    /**
     * True while the app bar is collapsed far enough to hide the banner; onOffsetChanged flips it
     * and onStart reads it, so the timer is only started or stopped on a change.
     */
    private boolean mIsImageHidden = false;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * Whole percent, compared against the 0–100 value computed in onOffsetChanged.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    /**
     * Fractions from 0 to 1, unlike the whole-percent constant above.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    @BindView(R.id.tl_tab)
    SegmentTabLayout tlTab;

    /**
     * Tab labels, in the same order as mFragments: the "01" list first, then the "02" list.
     */
    private String[] mTitles = {"待办待阅", "已办已阅"};

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_pager)
    ViewPager viewTabPager;

    /**
     * Set only while the user drags viewTabPager, so that only a swipe, not a tab click, pushes
     * the page back into tlTab.
     */
    private Boolean isDragging = false;

    private Fragment NeedFragment, ReadFragment;

    /**
     * Next banner page to show; the timer thread resets it and the UI thread advances it.
     */
    private int galleryIndex = 0; // 当前显示的图片ID
    private Timer timer = new Timer();//定时器，实现定时轮播

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private X5IntReceiver x5IntReceiver;
    private boolean isShowProgressDialog = false;
    private NoticeEvent noticeEvent;

    /**
     * Pattern with no fraction digits, so the temperature is rounded to a whole number, e.g. 23.6
     * gives "24".
     */
    DecimalFormat df = new DecimalFormat("######0");

    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the one fix requested in initAMapLocation and starts a chain of calls: city
     * display, then the weather key lookup, then the weather request.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            //声明定位回调监听器

            if (null != location) {
                // Error code 0 marks a usable fix; any other code shows a toast and logs the code
                // and info.
                if (location.getErrorCode() == 0) {
                    tvLocation.setText(location.getCity());
                    BaseApplication.setCity(location.getCity());
                    // Sends the coordinates as "latitude,longitude", e.g. "34.26,108.94"; the
                    // reply must be an object with a "Key" field, which is passed to getWeather.
                    loginInterface.getLocationsKey(location.getLatitude() + "," + location.getLongitude(), new OnDataListener() {
                        @Override
                        public void startLogin() {

                        }

                        @Override
                        public void Success(String msg) {
                            JSONObject jsonObject = JSON.parseObject(msg);
                            if (jsonObject.containsKey("Key")) {
                                loginInterface.getWeather(jsonObject.getString("Key"), new OnDataListener() {
                                    @Override
                                    public void startLogin() {

                                    }

                                    @Override
                                    public void Success(String msg) {
                                        // The reply is a JSON array, and only its first element is
                                        // used. A reply that is not such an array is neither shown
                                        // nor cached.
                                        WeatherEntity weatherEntity;
                                        try {
                                            weatherEntity = JSON.parseObject(JSON.parseArray(msg).get(0).toString(), WeatherEntity.class);
                                        } catch (RuntimeException e) {
                                            ToastUtil.getInstance(MainActivity.this).Short("天气模块出现了问题!").show();
                                            return;
                                        }
                                        // The reply is cached, so loadCacheData can show it on the
                                        // next launch before a new fix arrives.
                                        BaseApplication.setWeather(msg);
                                        tvWeather.setText(weatherEntity.getWeatherText());
                                        // The metric value is formatted through df, so 18.4 is
                                        // shown as "18℃".
                                        tvTemperature.setText(df.format(weatherEntity.getTemperature().getMetric().getValue()) + "℃");
                                        imgWeatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon(weatherEntity.getWeatherIcon()));
                                        // The weather request is the end of the chain, so the
                                        // location client is released here once the strip is
                                        // filled.
                                        mLocationClient.onDestroy();
                                    }

                                    @Override
                                    public void Error(String msg) {

                                    }

                                    @Override
                                    public void NotInterNet() {

                                    }
                                });
                            } else {
                                ToastUtil.getInstance(MainActivity.this).Short("天气模块出现了问题!").show();
                            }
                        }

                        @Override
                        public void Error(String msg) {

                        }

                        @Override
                        public void NotInterNet() {

                        }
                    });
                } else {
                    ToastUtil.getInstance(MainActivity.this).Short("定位失败!").show();
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.action_checkupdata:
                UpDataUtils.getInstance(MainActivity.this).CheckUpdata(true);
                break;
            case R.id.action_clear:
                // Observable.create without subscribeOn runs the deletion on the calling thread,
                // which here is the main thread, and emits the result of deleteFilesInDir.
                Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                    e.onNext(FileUtil.deleteFilesInDir(PathUtils.getDiskDir(MainActivity.this, Config.FILE_PATH)));
                    e.onComplete();
                }).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean isBool) {
                        // A toast appears only when the deletion reports true; false and errors
                        // show nothing.
                        if (isBool)
                            ToastUtil.getInstance(MainActivity.this).Short("操作成功!").show();
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.action_about:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.about_str)
                        .setMessage(Html.fromHtml(getString(R.string.about)))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            case R.id.action_outuser:
                // Clearing autologin before leaving means the login screen does not sign the user
                // straight back in.
                SharedPreferencesUtil.getInstance(this).saveBooleanKey("autologin", false);
                intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from the
                // login screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        uno = getIntent().getStringExtra("uno");
        initView();
    }

    private void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 0, mainToolbar);
        mainToolbar.setTitle("");
        setSupportActionBar(mainToolbar);
        mainAppbar.addOnOffsetChangedListener(this);
        // Four banner drawables; each gets one reusable ImageView, which MyAdapter adds and
        // removes by index.
        imgIdArray = new int[]{R.drawable.ic_item01, R.drawable.ic_item02, R.drawable.ic_item03, R.drawable.ic_item04,};
        mImageViews = new ImageView[imgIdArray.length];
        for (int i = 0; i < mImageViews.length; i++) {
            //设置广告图片
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews[i] = imageView;
            imageView.setBackgroundResource(imgIdArray[i]);
        }
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        // Consuming every touch stops the user from swiping the banner, so only the timer in
        // startAutoGallery moves it.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //tablayout部分
        NeedFragment = MainAffairFragment.newInstance(uno, "01", "1");
        ReadFragment = MainAffairFragment.newInstance(uno, "02", "1");
        mFragments.add(NeedFragment);
        mFragments.add(ReadFragment);
        // A tab tap moves the pager; the pager's listener below moves the tab only during a user
        // drag, so the two never feed each other.
        tlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewTabPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewTabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isDragging)      // 判断是否为手动滑动
                    //切换底部tab的状态
                    tlTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // isDragging is true from the start of a drag until the pager is idle again, which
                // covers the onPageSelected call that the drag causes.
                if (state == ViewPager.SCROLL_STATE_DRAGGING)  // 正在滑动时
                    isDragging = true;
                if (state == ViewPager.SCROLL_STATE_IDLE) // 滑动结束时
                    isDragging = false;
            }
        });
        viewTabPager.setCurrentItem(1);
        tlTab.setTabData(mTitles);
        // TabLayoutAdapter gets the titles and fragments in matching order, so tab index n shows
        // mFragments.get(n).
        viewTabPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), mTitles, mFragments));

        //初始化消息提醒
        badgeNeed = new QBadgeView(this);
        // Binds to the pending-items icon; onViewClicked hides the badge when that tile is tapped.
        badgeNeed.bindTarget(findViewById(R.id.img_main_need));
        setBadgeConfig(badgeNeed);
        //初始化X5内核接收器
        x5IntReceiver = new X5IntReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("X5IntReceiver");
        // Registered here and unregistered in onDestroy; the action string must match the one
        // checked in X5IntReceiver.onReceive.
        registerReceiver(x5IntReceiver, intentFilter);
        //初始化定位
        initAMapLocation();
        //刷新待办
        RefreshTag();
        //填充缓存数据
        loadCacheData();
        //开始启动服务
        startService();
    }

    private void startService() {
        Intent intent = new Intent(this, NoticeService.class);
        startService(intent);
    }

    private void RefreshTag() {
        // Each call replaces loginInterface with a new presenter, so the location callback,
        // onStart and onDestroy use whichever was created last, including one made by onRefresh.
        loginInterface = new LoginPresenter(null);
        // Request body is {"root":[{"dbfl":<Base64 of "01">}]}, the same category code as the
        // first tab.
        String pageSizeInfo = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode("01") + "\"}]}";
        loginInterface.getData("0101", pageSizeInfo,
                BaseApplication.getsNum(),
                BaseApplication.GetNBBM(),
                PhoneUtil.getIPAddress(this), new OnDataListener() {
                    @Override
                    public void startLogin() {

                    }

                    @Override
                    public void Success(String msg) {
                        int AllPageSize = 0;
                        // Only the first element of "root" is read, and the count comes from the
                        // first key found in the order ROWCOUNT, RCOUNT, COUNT(*).
                        JSONArray jsonArray = JSONObject.parseObject(msg).getJSONArray("root");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            JSONObject obj = jsonArray.getJSONObject(0);
                            if (obj.containsKey("ROWCOUNT")) {
                                // Values are Base64 text, so each is decoded before parsing; e.g.
                                // a value decoding to "5" puts 5 on the badge.
                                AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("ROWCOUNT")));
                            } else if (obj.containsKey("RCOUNT")) {
                                AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("RCOUNT")));
                            } else if (obj.containsKey("COUNT(*)")) {
                                AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("COUNT(*)")));
                            }
                        }
                        // If there is no root, no row or none of the keys, the badge is set to 0.
                        badgeNeed.setBadgeNumber(AllPageSize);
                    }

                    @Override
                    public void Error(String msg) {

                    }

                    @Override
                    public void NotInterNet() {

                    }
                });

    }

    private void loadCacheData() {
        tvLocation.setText(BaseApplication.getCity());
        // Shows the weather reply stored by the weather callback, using the same first-element
        // parsing. When parseArray gives no array, the strip keeps its layout defaults.
        JSONArray jsonArray = JSON.parseArray(BaseApplication.getWeather());
        if (null != jsonArray) {
            WeatherEntity weatherEntity = JSON.parseObject(jsonArray.get(0).toString(), WeatherEntity.class);
            tvWeather.setText(weatherEntity.getWeatherText());
            tvTemperature.setText(df.format(weatherEntity.getTemperature().getMetric().getValue()) + "℃");
            imgWeatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon(weatherEntity.getWeatherIcon()));
        }
    }

    private void initAMapLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // With once-location on, startLocation delivers a single fix to mLocationListener.
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * Styles a badge: white text on the ic_msg_bg drawable. Context.getDrawable(int) needs API 21,
     * so older devices use the Resources overload. The true flags mark padding and text size as dp
     * values.
     */
    private void setBadgeConfig(Badge badge) {
        badge.setBadgeTextColor(Color.WHITE);
        badge.setShowShadow(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            badge.setBadgeBackground(getDrawable(R.drawable.ic_msg_bg));
        else
            badge.setBadgeBackground(getResources().getDrawable(R.drawable.ic_msg_bg));
        badge.setBadgePadding(8, true);
        badge.setBadgeTextSize(14, true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            // Only an exact MenuBuilder has the hidden setOptionalIconsVisible method. Calling it
            // through reflection makes icons show in the overflow menu. Any failure is ignored,
            // and the menu then shows without icons.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under "uno", the same key onCreate reads from the launching intent.
        outState.putString("uno", uno);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Offset is 0 when expanded and down to minus the scroll range when collapsed; e.g. range
        // 500 and offset -120 give 120*100/500 = 24, which is at least 20, so the banner stops.
        int currentScrollPercentage = (Math.abs(verticalOffset)) * 100 / maxScroll;
        if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
            if (!mIsImageHidden) {
                mIsImageHidden = true;
                stopAutoGallery();//图片轮播停止
            }
        }
        if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
            if (mIsImageHidden) {
                mIsImageHidden = false;
                startAutoGallery();
            }
        }
    }

    private boolean mIsTheTitleContainerVisible = true;
    private boolean mIsTheTitleVisible = false;

    private void handleAlphaOnTitle(float percentage) {
        // Fades the toolbar out once the fraction reaches 0.3 and back in below it. The flag keeps
        // the animation from restarting on every offset change in the same band.
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mainToolbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mainToolbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // The title is set only at 0.9 or more of the collapse and cleared below it; the flag
        // avoids resetting it on each call.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                mainToolbar.setTitle(getString(R.string.login_title));
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                mainToolbar.setTitle("");
                mIsTheTitleVisible = false;
            }
        }
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // Fades from 0 to 1 for VISIBLE and from 1 to 0 for any other value. setFillAfter keeps
        // the final alpha, and the view's visibility property itself is not changed.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner restarts on every start unless the app bar hides it, and onStop stops it.
        if (!mIsImageHidden) {
            // onStop cancels the timer, so it is rebuilt here unless the app bar is collapsed past
            // the banner threshold.
            startAutoGallery();
        }
        // loginInterface already exists here because onCreate runs RefreshTag through initView
        // before the first onStart.
        loginInterface.onstart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts info 1 when the activity comes back from stopped; onStop posts info 0. Both go to
        // the default EventBus for NoticeEvent subscribers.
        noticeEvent = new NoticeEvent();
        noticeEvent.info = 1;
        EventBus.getDefault().post(noticeEvent);
    }
    @Override
    protected void onStop() {
        // Stopping the banner first ends its Timer thread while the activity is not visible.
        stopAutoGallery();
        noticeEvent = new NoticeEvent();
        noticeEvent.info = 0;
        EventBus.getDefault().post(noticeEvent);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases what initView set up: the location client, the latest presenter, the service
        // started in startService and the receiver registered there.
        mLocationClient.onDestroy();
        loginInterface.onDestroy();
        Intent intent = new Intent(this, NoticeService.class);
        stopService(intent);
        unregisterReceiver(x5IntReceiver);
        super.onDestroy();

    }


    /**
     * Pages the four banner ImageViews from mImageViews. Each page object is the view itself,
     * which is what isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // With the count equal to the array length, position modulo length equals position, so
            // the modulo only keeps the index in range.
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the same ImageView that instantiateItem added for this position, so each view is
         * in the pager at most once.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        /**
         * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
         */
        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            // Returns the view itself as the page key for isViewFromObject.
            return mImageViews[position % mImageViews.length];
        }

    }

    /**
     * 开始轮播图切换
     */
    private void startAutoGallery() {
        // A cancelled Timer cannot take new tasks, and stopAutoGallery sets it to null, so each
        // restart needs a fresh Timer.
        if (timer == null) {
            timer = new Timer();
        }
        // First switch comes after 3000 ms, then one every 3000 ms until stopAutoGallery cancels
        // the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. After the fourth image (index 3) the UI post leaves
                // galleryIndex at 4, so the next tick wraps it to 0.
                if (galleryIndex == mImageViews.length) {
                    galleryIndex = 0;
                }
                // Page changes must happen on the UI thread, so the switch and the increment are
                // posted to the pager.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(galleryIndex);
                        galleryIndex++;
                    }
                });
            }
        }, 3000, 3000);
    }

    /**
     * 停止轮播图切换
     */
    private void stopAutoGallery() {

        if (timer != null) {

            // cancel ends the Timer thread and purge drops the cancelled task; nulling the field
            // makes startAutoGallery build a new Timer.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    //轮播图
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick({R.id.view_need, R.id.view_mail, R.id.view_fun, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_need:
                // Opening the pending list hides the badge at once, with no animation; the next
                // RefreshTag sets the count again.
                badgeNeed.hide(false);
                intent = new Intent(this, NeedDealtActivity.class);
                intent.putExtra("uno", uno);
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "01");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "1");
                startActivity(intent);
                break;
            case R.id.view_mail:
                intent = new Intent(this, NeedDealtActivity.class);
                intent.putExtra("uno", uno);
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "02");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "1");
                startActivity(intent);
                break;
            case R.id.view_fun:
                intent = new Intent(this, FunctionActivity.class);
                intent.putExtra("uno", uno);
                startActivity(intent);
                break;
            case R.id.view_search:
                intent = new Intent(this, SearchGroupActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(String result) {
        // Called by a MainAffairFragment after it refreshes, so the badge count is fetched again
        // with a new presenter.
        RefreshTag();
    }

    /**
     * X5内核下载进度条接收器
     */
    public class X5IntReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only the "X5IntReceiver" action registered in initView.
            if (intent.getAction().equals("X5IntReceiver")) {
                String data = intent.getStringExtra("key");
                int progress = intent.getIntExtra("Progress", 0);
                // A key of "0" shows the dialog once, with the progress of the first such
                // broadcast, and later "0" broadcasts leave it as is. Any other key dismisses it
                // and allows a new one.
                if (data.equals("0")) {
                    if (!isShowProgressDialog) {
                        ProgressDialogUtil.show(MainActivity.this, "安装X5内核中 " + progress + "%,请稍等...");
                    }
                    isShowProgressDialog = true;
                } else {
                    isShowProgressDialog = false;
                    ProgressDialogUtil.dismiss();
                }
            }
        }
    }


    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {//继续对其他键进行监听

            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // A second Back within 2000 ms exits. E.g. a press at t shows the toast and stores
                // t; a press at t+1500 exits, while one at t+2500 shows the toast again and stores
                // the new time.
                if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                    ToastUtil.getInstance(MainActivity.this).Short("再按一次退出程序").show();
                    firstTime = secondTime;//更新firstTime
                    flag = true;
                } else {//两次按键小于2秒时，退出
                    finish();
                    // System.exit ends the whole process right after finish, not just this
                    // activity.
                    System.exit(0);
                }
                break;
            default:
                // Keys other than Back keep the default handling; Back always returns true, so it
                // is consumed here.
                flag = super.onKeyUp(keyCode, event);
            break;
        }
        return flag;
    }
}
