/*
 * Runs MainActivity under Robolectric against a backend started in setUp before each test. Where a
 * case needs different data, it edits the backend's configuration before launch so that the
 * activity's first load sees the change. Each test launches the activity and waits for a
 * condition, such as the tab count or a visible dialog. It then checks the tabs, the current
 * fragment, the pager or the next started activity.
 */
package com.galdaria.xcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.belteto.tablayout.CommonTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.AllWidgetFragment;
import com.galdaria.xcx.view.WebViewFragment;
import com.galdaria.xcx.view.account.LogonActivity;
import com.google.gson.JsonArray;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: MyApplication, then MainActivity loads the tab bar and the home page from the backend
 * stand-in. Run alone it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    static MainActivity launch() {
        // setup() drives the activity through creation to a resumed, visible state, so its views
        // exist when the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheServersTabsAndTheHomeWidgets() {
        MainActivity activity = launch();
        CommonTabLayout tabLayout = activity.findViewById(R.id.mainTabLayout);
        // Tab titles are read only after the tab bar holds four children, the count this case
        // expects.
        Backend.waitFor(() -> tabLayout.getChildCount() == 4);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) tabs.add(tabLayout.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("首页", "全部商品", "购物车", "我的"), tabs);

        // The first page must be an AllWidgetFragment. Its list is read once the adapter holds at
        // least one row.
        assertTrue(activity.getCurrentFragment() instanceof AllWidgetFragment);
        View home = ((AllWidgetFragment) activity.getCurrentFragment()).getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> widgets = new ArrayList<>();
        // Each row is cast to RecyclerMultiData and contributes its model type. containsAll only
        // requires the five types to appear, in any order and alongside other types.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            widgets.add(((RecyclerMultiData) row).getModel().getType());
        }
        assertTrue(widgets.containsAll(Arrays.asList("banner", "navigation", "goods", "headline", "rich_text")));
        System.out.println("tabs: " + tabs);
        System.out.println("home widgets: " + widgets);
    }

    @Test
    public void aTabIconThatFailsToDownloadStillLeavesEveryTab() {
        // Points the second tab's icon at an image that is expected to fail. The case then checks
        // that all four tabs and the home page still appear.
        server.store().conf().getAsJsonObject("tabbar").getAsJsonArray("list").get(1).getAsJsonObject()
                .addProperty("tabbar_icon", "@img/missing.gif");
        MainActivity activity = launch();
        CommonTabLayout tabLayout = activity.findViewById(R.id.mainTabLayout);
        Backend.waitFor(() -> tabLayout.getChildCount() == 4);
        assertTrue(activity.getCurrentFragment() instanceof AllWidgetFragment);
    }

    @Test
    public void aClosedShopShowsTheServersMessageAndConfirmingExits() {
        // A closed_msg entry in the configuration should produce a dialog containing that exact
        // text exactly once.
        server.store().conf().addProperty("closed_msg", "店铺已打烊");
        MainActivity activity = launch();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, "店铺已打烊", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        ArrayList<View> confirm = new ArrayList<>();
        content.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The confirm button is found by its label, the same default confirm text that
        // MessageDialog uses. Clicking it must finish the activity.
        confirm.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void code100ShowsOnlyTheJumpPageWithoutATabBar() {
        // With jump_url set, the pager holds a single WebViewFragment page, and the tab bar
        // collapses to zero height.
        server.store().conf().addProperty("jump_url", "http://localhost:18765/app/page/agreement.html");
        MainActivity activity = launch();
        Backend.waitFor(() -> activity.getCurrentFragment() != null);
        assertTrue(activity.getCurrentFragment() instanceof WebViewFragment);
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, activity.findViewById(R.id.mainTabLayout).getLayoutParams().height);
    }

    @Test
    public void anEmptyTabListShowsOneHomePage() {
        // Replacing the tab list with an empty JSON array still yields one page, the widget home
        // page.
        server.store().conf().getAsJsonObject("tabbar").add("list", new JsonArray());
        MainActivity activity = launch();
        Backend.waitFor(() -> activity.getCurrentFragment() != null);
        assertTrue(activity.getCurrentFragment() instanceof AllWidgetFragment);
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void aGatedTabAsksAGuestToLogIn() {
        MainActivity activity = launch();
        CommonTabLayout tabLayout = activity.findViewById(R.id.mainTabLayout);
        Backend.waitFor(() -> tabLayout.getChildCount() == 4);
        View cartTab = tabLayout.getChildAt(2);
        // A tap is simulated with a down event and then an up event at the tab's origin. The tab
        // is at index 2, the third tab.
        cartTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cartTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // peekNextStartedActivity checks for an intent without taking it, and
        // getNextStartedActivity then takes it. The intent must target LogonActivity, and the
        // pager must stay on the first page.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), next.getComponent().getClassName());
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(0, pager.getCurrentItem());
    }
}
