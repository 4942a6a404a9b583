/*
 * Main screen: a bottom tab bar over a ViewPager whose fragments are built from a tab-bar
 * configuration that the presenter delivers to showTabBar. Error codes show a dialog that closes
 * the activity. Code 100 or an empty tab list gives a single page with the tab bar collapsed.
 * Otherwise tab icons are cached first and setupTabs then builds the pages. Tabs that need login
 * are caught by TabClickHandler, which stores pendingTabIndex; a later EventBus event switches to
 * that tab. The activity also routes APK installs through the unknown-sources settings screen and
 * requires a double back press to exit.
 */
package com.galdaria.xcx;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.belteto.tablayout.CommonTabLayout;
import com.galdaria.xcx.adapter.FragmentListPagerAdapter;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.AppUpdateView;
import com.galdaria.xcx.model.AppUpdateInfo;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.TabBarInfo;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.mvp.dispatch.PageRouter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.MainPresenter;
import com.galdaria.xcx.receiver.PushResultReceiver;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.AppInitializer;
import com.galdaria.xcx.utils.ColorUtils;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ImageDownloader;
import com.galdaria.xcx.utils.LogUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.view.AllWidgetFragment;
import com.galdaria.xcx.view.PageStateListener;
import com.galdaria.xcx.view.WebViewFragment;
import com.galdaria.xcx.widget.CustomScrollViewPager;
import com.galdaria.xcx.widget.dialog.MessageDialog;
import com.galdaria.xcx.widget.dialog.UpdateDialogController;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MainPresenter.class)
@Route(path = "/activity/MainActivity")
public class MainActivity extends BaseActivity<AppUpdateView, MainPresenter> implements AppUpdateView,
        TabHost.OnTabChangeListener, MessageDialog.OnConfirmListener {
    private CommonTabLayout tabLayout; //底部标签
    private MultipleStatusView statusView; //缺省页面
    private CustomScrollViewPager viewPager; //多页面容器
    private FragmentListPagerAdapter pagerAdapter; //多页面适配器
    /**
     * -1 means no tab is waiting. TabClickHandler sets it when a login-gated tab is tapped while
     * logged out. "logon_shopping_cart_flag" consumes it; "logon_main_flag" and the next tab touch
     * clear it.
     */
    private int pendingTabIndex = -1; //记录切换的选项
    /**
     * Keeps the sticky install event until the settings screen returns; its data is the APK File
     * passed to installApk.
     */
    private FlagEvent pendingInstallEvent;
    private PushResultReceiver pushReceiver;
    /**
     * Maps pager positions to page keys; setupTabs fills it.
     */
    private TabClickHandler tabClickHandler = new TabClickHandler();
    /**
     * Milliseconds from currentTimeMillis. Starting at 0 means the first press always takes the
     * toast branch.
     */
    private long lastBackPressTime = 0;
    /**
     * Single-button dialog for load errors; confirming it finishes the activity.
     */
    private MessageDialog tipDialog;

    @Override
    protected boolean isAppStateBar() {
        return false;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // White status bar with zero alpha and dark status-bar icons.
        com.jaeger.library.StatusBarUtil.setColor(this, Color.WHITE, 0);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
        statusView = findViewById(R.id.stateView);
        tabLayout = findViewById(R.id.mainTabLayout);
        viewPager = findViewById(R.id.mainViewPager);
        // The adapter starts empty and is attached to the pager only after setData in showTabBar
        // or setupTabs.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // The retry button on the status view reloads the tab-bar configuration.
        statusView.setOnRetryClickListener(view -> getPresenter().loadTabBar(this, statusView));

        //退出提示框
        tipDialog = new MessageDialog(this);
        // The dialog cannot be dismissed by an outside touch, so the only way out is the confirm
        // button, which closes the activity.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setSingleButton(true);
        tipDialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO);
        tipDialog.setTitle("提示");
        tipDialog.setContentGravity(Gravity.CENTER);
        tipDialog.setConfirmListener((v) -> {
            tipDialog.dismiss();
            finish();
        });
    }

    //返回当前显示的Fragment
    public Object getCurrentFragment() {
        // Asks the adapter for the item at the current pager position. Returns null until an
        // adapter has been set.
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request started in onEventBusInstallApp. The install runs only when
        // settings returns RESULT_OK and an event was stored.
        if (requestCode == 1001
                && resultCode == RESULT_OK && pendingInstallEvent != null) {
            AppContext.installApk(this, (File) pendingInstallEvent.data);
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters. The video player consumes back first, for example to leave full screen.
        // Then a shown WebViewFragment swallows the press entirely. Only after both does the
        // double-press check run.
        if (Jzvd.backPress()) return;
        if (getCurrentFragment() instanceof WebViewFragment
                && ((WebViewFragment) getCurrentFragment()).isShown()) {
            return;
        }
        if (isSecondBackPress())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The push receiver is registered and push is initialized before super.onCreate, ahead of
        // the base class's own setup.
        registerPushReceiver();
        AppInitializer.initPush(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    /**
     * Tags: "main_home" jumps to page 0, "logon_main_flag" drops the pending tab,
     * "logon_shopping_cart_flag" opens the pending tab after login, and "show_bottom_tabbar"
     * toggles the tab bar. Any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlagEvent event) {
        switch (event.tag) {
            case "main_home":
                // Removing the sticky copy stops it being delivered again on a later registration.
                EventBus.getDefault().removeStickyEvent(event);
                viewPager.setCurrentItem(0);
                break;
            case "logon_main_flag":
                pendingTabIndex = -1;
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case "logon_shopping_cart_flag":
                // Position 0 is never restored because the test is > 0. With pendingTabIndex 2,
                // the pager jumps to page 2 without animation, the page gets onConfirm if it is a
                // PageStateListener, and the index is reset.
                if (pendingTabIndex > 0) {
                    viewPager.setCurrentItem(pendingTabIndex, false);
                    if (getCurrentFragment() instanceof PageStateListener) {
                        ((PageStateListener) getCurrentFragment()).onConfirm();
                    }
                    pendingTabIndex = -1;
                }
                break;
            case "show_bottom_tabbar":
                // data must be a Boolean; null or any other type throws here.
                boolean isShow = (boolean) event.data;
                tabLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Sticky, so an install event posted before this activity subscribed is still delivered. It
     * opens this package's unknown-sources settings screen and waits for the 1001 result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusInstallApp(FlagEvent event) {
        if (TextUtils.equals("app_install_flag", event.tag)) {
            EventBus.getDefault().removeStickyEvent(event);
            pendingInstallEvent = event;
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void showTabBar(BaseModel<TabBarInfo> baseModel) {
        // Codes 500 and 1 are treated as failures: errorMsg is shown in the tip dialog and nothing
        // is built.
        if (baseModel.getCode() == 500 || baseModel.getCode() == 1) {
            tipDialog.setContent(baseModel.errorMsg);
            tipDialog.show();
            return;
        }

        // Starts the update check with the update_url resource and the current version code as a
        // string.
        getPresenter().checkUpdate(getResources().getString(R.string.update_url), "" + AppContext.getVersionCode(this));

        final TabBarInfo tabBarInfo = baseModel.getInfo();
        // enabled is true only for the exact string "#000000". It is stored in AppConfig with the
        // parsed navigation colour.
        boolean enabled = "#000000".equals(tabBarInfo.getPage().getText_color());
        AppConfig.getInstance().count = ColorUtils.parseColor(tabBarInfo.getPage().getNv_color());
        AppConfig.getInstance().enabled = enabled;
        // Code 100 skips initStateBar but still stores the colours.
        if (baseModel.getCode() != 100) {
            initStateBar(AppConfig.getInstance().count, AppConfig.getInstance().enabled);
        }

        // Single-page mode: code 100 or no tab items. The tab bar's height is set to 0, not
        // hidden, and the pager gets one fragment.
        if (baseModel.getCode() == 100 || tabBarInfo.getTabBar().getList() == null || tabBarInfo.getTabBar().getList().isEmpty()) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = 0;
            tabLayout.setLayoutParams(layoutParams);

            ArrayList<Fragment> fragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            // Code 100 loads jump_url in a WebViewFragment with url_type 2. Otherwise an
            // AllWidgetFragment shows the home page named in the page config.
            if (baseModel.getCode() == 100) {
                TabItem tabItem = new TabItem();
                tabItem.setType("power");
                tabItem.setName("网页标题");
                tabItem.setUrl(tabBarInfo.getJump_url());
                bundle.putParcelable("data", tabItem);
                bundle.putInt("url_type", 2);
                fragments.add(Fragment.instantiate(this, WebViewFragment.class.getName(), bundle));
            } else {
                TabItem tabItem = new TabItem();
                tabItem.setType("index");
                tabItem.setName(tabBarInfo.getPage().getName());
                bundle.putParcelable("data", tabItem);
                fragments.add(Fragment.instantiate(this, AllWidgetFragment.class.getName(), bundle));
            }
            // No page titles are passed in single-page mode.
            pagerAdapter.setData(fragments, null);
            viewPager.setAdapter(pagerAdapter);
            return;
        }

        // Two URLs per tab, normal then selected, so 3 tabs give 6 URLs to cache.
        List<String> iconList = new ArrayList<>();
        for (int i = 0; i < tabBarInfo.getTabBar().getList().size(); i++) {
            TabItem tabItem = tabBarInfo.getTabBar().getList().get(i);
            iconList.add(tabItem.getTabbar_icon());
            iconList.add(tabItem.getTabbar_select_icon());
        }
        // Tabs are built after every icon download completes, or after the first download error
        // since onComplete is then not called.
        ImageDownloader.cacheImages(iconList, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Held in the base class's mDisposables with the activity's other subscriptions.
                mDisposables.add(d);
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.log(e.toString());
                setupTabs(tabBarInfo);
            }

            @Override
            public void onComplete() {
                setupTabs(tabBarInfo);
            }
        });
    }

    @Override
    public void showAppUpdate(AppUpdateInfo updateInfo) {
        try {
            // Any exception while building or showing the update dialog is printed and does not
            // propagate.
            UpdateDialogController.create(this).showUpdateDialog(updateInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Reloads the tab-bar configuration, using statusView for the loading and error states.
        getPresenter().loadTabBar(this, statusView);
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    /**
     * Confirm action from MessageDialog: requests storage write permission, and once it is granted
     * starts the download keyed by the package name.
     */
    @Override
    public void onConfirm() {
        getRxPermissions()
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        getPresenter().startDownload(getPackageName());
                    } else {
                        boolean shouldAlert = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }

    /**
     * True when the previous press was under 2000 ms ago. Presses at 10000 and 11500 exit. A press
     * at 12500 instead shows the toast again and resets the time.
     */
    private boolean isSecondBackPress() {
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - lastBackPressTime) < 2000) return true;
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
        return false;
    }

    private void registerPushReceiver() {
        pushReceiver = new PushResultReceiver();
        IntentFilter filterUpdatePush = new IntentFilter();
        // Listens only for this action, and only to in-process broadcasts sent through
        // LocalBroadcastManager.
        filterUpdatePush.addAction("hw_updata_token");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, filterUpdatePush);
    }

    /**
     * Runs after the icon caching ends. It creates a fragment and tab entry only for items whose
     * url maps to a fragment class. Keys are stored at fragmentList.size() - 1 so handler
     * positions match pager positions. With items A (mapped), B (unmapped) and C (mapped), C sits
     * at position 1.
     */
    private void setupTabs(final TabBarInfo tabBarInfo) {
        ArrayList<com.belteto.tablayout.listener.TabEntity> tabData = new ArrayList<>();
        // The limit equals the item count, so every page stays alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabBarInfo.getTabBar().getList().size());

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> pageNameList = new ArrayList<>();
        for (int i = 0; i < tabBarInfo.getTabBar().getList().size(); i++) {
            TabItem tabItem = tabBarInfo.getTabBar().getList().get(i);
            pageNameList.add(tabItem.getName());
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", tabItem);
            bundle.putInt("index", i);
            Class<?> pageClass = PageRouter.getInstance().getFragmentClass(tabItem.getUrl());
            if (pageClass != null) {
                fragmentList.add(Fragment.instantiate(this, pageClass.getName(), bundle));
                tabData.add(new TabItemData(tabItem.getName(), tabItem.getTabbar_icon(), tabItem.getTabbar_select_icon()));
                tabClickHandler.putTabAction(fragmentList.size() - 1, PageRouter.getInstance().extractPageKey(tabItem.getUrl()));
            }
        }
        tabLayout.setTextSelectColor(DensityUtils.parseColor(tabBarInfo.getTabBar().getSelect_color()));
        tabLayout.setTextUnselectColor(DensityUtils.parseColor(tabBarInfo.getTabBar().getText_color()));
        // Tab icons are loaded from their URLs with Glide, which finds them already cached by
        // cacheImages.
        tabLayout.setLoadTabIconListener((view, iconUrl) -> {
            GlideApp.with(MainActivity.this)
                    .asDrawable()
                    .load(iconUrl)
                    .into(view);
        });
        tabLayout.setTabData(tabData);
        // Each touch goes to TabClickHandler first; a true result marks a login-gated tab that
        // should not be selected.
        tabLayout.setOnTabSelectListener(new com.belteto.tablayout.listener.OnTabSelectListener() {
            @Override
            public boolean onTabTouch(int position, MotionEvent event) {
                return tabClickHandler.onTabTouch(position, event);
            }

            @Override
            public void onTabSelect(int position) {
                // Switches the page without a swipe animation.
                viewPager.setCurrentItem(position, false);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        pagerAdapter.setData(fragmentList, pageNameList);
        // Keeps the tab highlight in step when the page changes by other means, such as
        // setCurrentItem from an event.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // The adapter is attached last, after its data and listeners are in place.
        viewPager.setAdapter(pagerAdapter);
    }

    // Intercepts taps on tabs whose pages require a logged-in user
    class TabClickHandler {
        /**
         * One key per pager position, taken from the tab's url.
         */
        private Map<Integer, String> tabActions = new HashMap<>();

        public void putTabAction(int position, String key) {
            tabActions.put(position, key);
        }

        /**
         * Only ACTION_DOWN is checked. Each new touch clears an earlier pending tab. For listed
         * keys, or any key containing "paycontent", a logged-out user has the position stored and
         * the login page opened, and true is returned. Other touches return false.
         */
        public boolean onTabTouch(int position, MotionEvent event) {
            String key = tabActions.get(position);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (pendingTabIndex > -1) {
                    pendingTabIndex = -1;
                }

                if (TextUtils.equals("member/cart", key) ||
                        TextUtils.equals("shop_coupon", key) ||
                        TextUtils.equals("kanjia/my_record", key) ||
                        TextUtils.equals("kanjia/order", key) ||
                        TextUtils.equals("order", key) ||
                        TextUtils.equals("form", key) ||
                        TextUtils.equals("member/coupon", key) ||
                        TextUtils.equals("member/favorite", key) ||
                        key.contains("paycontent")) {
                    if (!isLogon()) {
                        pendingTabIndex = position;
                        RouteNavigator.openLogon();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Tab entry whose icons come from URLs.
     */
    class TabItemData implements com.belteto.tablayout.listener.TabEntity {
        public String title;
        public String iconUrl;
        public String selectedIconUrl;

        public TabItemData(String title, String iconUrl, String selectedIconUrl) {
            this.title = title;
            this.iconUrl = iconUrl;
            this.selectedIconUrl = selectedIconUrl;
        }

        @Override
        public String getTabIconUrl() {
            return iconUrl;
        }

        @Override
        public int getTabSelectedIcon() {
            // Both resource icon getters return 0 because icons are loaded from URLs instead.
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public String getTabSelectedIconUrl() {
            return selectedIconUrl;
        }
    }
}
