/*
 * Drives the app's home page, page host and router under Robolectric against a local ShopServer
 * that setUp starts fresh for each test. Each page-level test calls home(), which builds
 * MainActivity and waits until its AllWidgetFragment list is filled from the server. The test then
 * finds rows by widget type, taps them, and checks the Intent the app started. hostedPage builds
 * PageManagerActivity from that Intent and reads its fragment tagged "page". The wait helpers keep
 * running the main looper, so server answers and posted work are delivered while the test waits.
 */
package com.galdaria.xcx.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.AllWidgetFragment;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.article.ArticlViewPagerFragment;
import com.galdaria.xcx.view.goods.GoodsDetailFragment;
import com.galdaria.xcx.view.goods.ProductGoodsListFragment;
import com.galdaria.xcx.view.member.PersonalFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dlzh.jinyu151582020.jy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Page host, routing, login gate and the home page's widgets, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /**
     * Tests edit this server's store or stop it to see whether the app reloads or falls back to
     * cached data.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Backend.start also resets the app's static state, so no saved user or cached home page
        // carries over from an earlier test.
        server = Backend.start();
    }

    /**
     * Set by home(); only the first test reads it, to reach the tab pager.
     */
    private MainActivity main;

    private View home() {
        MainActivity activity = main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The current fragment may not yet be an AllWidgetFragment with a view, so both conditions
        // are polled while the looper runs.
        Backend.waitFor(() -> activity.getCurrentFragment() instanceof AllWidgetFragment
                && ((Fragment) activity.getCurrentFragment()).getView() != null);
        View home = ((Fragment) activity.getCurrentFragment()).getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // A non-empty adapter means the server's rows have arrived; without this wait, row() would
        // find no items to walk.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Scrolls the page's list to the row of the widget type and returns the row's view. */
    private static View row(View page, String type) {
        // Walks adapter positions from 0 upward and stops at the first position whose data has the
        // wanted type, so a type that appears twice yields its first row.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Holds the matching position; -1 means not found yet, which also keeps the loop going.
        int[] at = {-1};
        for (int i = 0; i < list.getAdapter().getItemCount() && at[0] < 0; i++) {
            // An effectively final copy of i for the lambda.
            int p = i;
            // Scrolls only while position p has no bound holder; the next pass of waitFor idles
            // the looper so the layout can bind it.
            Backend.waitFor(() -> { // asked again while a focused row scrolls the list back
                if (list.findViewHolderForAdapterPosition(p) != null) return true;
                list.scrollToPosition(p);
                return false;
            });
            // The type is read from the adapter's data rather than from the view, so a match does
            // not depend on how the row is drawn.
            if (rowType(list, i).equals(type)) at[0] = i;
        }
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    private static String rowType(RecyclerView list, int i) {
        // Assumes the list uses a BaseQuickAdapter over RecyclerMultiData rows; any other adapter
        // or row type fails with a ClassCastException.
        Object row = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i);
        return ((com.galdaria.xcx.model.RecyclerMultiData) row).getModel().getType();
    }

    private static Intent nextStarted() {
        // Peeks until some activity start is recorded, then takes it off the queue, so the next
        // call sees the following start.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment hostedPage(Intent intent) {
        // Every routed page is expected to open through PageManagerActivity.
        assertEquals(PageManagerActivity.class.getName(), intent.getComponent().getClassName());
        PageManagerActivity host = Robolectric.buildActivity(PageManagerActivity.class, intent).setup().get();
        // Null if the host added no fragment under the tag "page".
        return host.getSupportFragmentManager().findFragmentByTag("page");
    }

    /** Lets the app's pending work (ARouter's interceptors, server answers) run for a second. */
    private static void settle() {
        // Waits one second of wall time while the looper keeps running; this is well under
        // waitFor's 20-second limit, so it never times out.
        long end = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Counts direct children of widgetContentLayout that contain a floatImage view, which is the
     * number of floating overlays on the page.
     */
    private static int overlays(View page) {
        ViewGroup container = page.findViewById(R.id.widgetContentLayout);
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i).findViewById(R.id.floatImage) != null) n++;
        return n;
    }

    @Test
    public void homeRendersEveryWidgetFromTheServersData() {
        View home = home();
        ViewGroup banner = row(home, "banner").findViewById(R.id.banner_guide_content);
        // The banner's first child is expected to be a ViewPager holding one page per banner image
        // in the server's data, two here.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) row(home, "navigation")).getAdapter().getItemCount());
        assertEquals("满99元包邮，新人领券立减5元", ((TextView) row(home, "announcement").findViewById(R.id.announcementTV)).getText().toString());
        assertEquals("热卖推荐", ((TextView) row(home, "headline").findViewById(R.id.headLineTextView)).getText().toString());
        assertEquals(4, ((RecyclerView) row(home, "goods")).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) row(home, "article_list")).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) row(home, "product_list")).getAdapter().getItemCount());
        assertEquals("金鱼小店(天河店)", ((TextView) row(home, "store_door").findViewById(R.id.storeDoorName)).getText().toString());
        assertEquals("09:00-22:00", ((TextView) row(home, "store_door").findViewById(R.id.storeDoorTime)).getText().toString());
        android.webkit.WebView rich = row(home, "rich_text").findViewById(R.id.richWebView);
        assertTrue(shadowOf(rich).getLastLoadDataWithBaseURL().data.contains("金鱼小店 · 新鲜每一天"));
        assertTrue(row(home, "edit_form").getLayoutParams().height > 0);
        assertEquals(3, overlays(home));
        // Reads main, which home() set.
        ViewPager tabs = main.findViewById(R.id.mainViewPager);
        assertTrue(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1) instanceof ProductGoodsListFragment);
        assertTrue(((FragmentPagerAdapter) tabs.getAdapter()).getItem(3) instanceof PersonalFragment);
    }

    @Test
    public void widgetTapsOpenTheirPagesInThePageHost() {
        View home = home();
        ViewGroup banner = row(home, "banner").findViewById(R.id.banner_guide_content);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Fragment detail = hostedPage(nextStarted());
        assertTrue(detail instanceof GoodsDetailFragment);
        assertEquals("1", detail.getArguments().getString("id"));
        assertTrue(detail.getArguments().getBoolean("pma"));

        // The home view is still usable after the tap, because only the Intent was taken and the
        // new activity was never built.
        RecyclerView nav = (RecyclerView) row(home, "navigation");
        nav.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(hostedPage(nextStarted()) instanceof ArticlViewPagerFragment);

        row(home, "tripartite").findViewById(R.id.one_plus_img).performClick();
        Fragment power = hostedPage(nextStarted());
        // The tripartite image opens another widget page, whose own list is then loaded from the
        // server.
        assertTrue(power instanceof AllWidgetFragment);
        RecyclerView powerList = power.getView().findViewById(R.id.recycler_view);
        // Waits for exactly two rows so that the next assertions see this page's full data.
        Backend.waitFor(() -> powerList.getAdapter() != null && powerList.getAdapter().getItemCount() == 2);
        assertEquals("goods", rowType(powerList, 1));
        assertEquals(2, ((RecyclerView) row(power.getView(), "goods")).getAdapter().getItemCount());
    }

    @Test
    public void theIndexKeyOpensTheHomePageAndPullToRefreshReloadsOrServesTheCache() {
        View home = home();
        // Changes the content of the fourth entry (index 3) of the server's home data before
        // pulling to refresh.
        server.store().conf().getAsJsonObject("home").getAsJsonArray("all_data").get(3).getAsJsonObject()
                .addProperty("content", "今日特价");
        ((SmartRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        TextView notice = row(home, "announcement").findViewById(R.id.announcementTV);
        Backend.waitFor(() -> notice.getText().toString().equals("今日特价"));
        // Still 3 after the refresh, so reloading does not add duplicate overlays.
        assertEquals(3, overlays(home));

        // With the server down, the "index" page can only show "今日特价" from the copy cached by the
        // refresh above.
        server.stop();
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("index", ""));
        Fragment page = hostedPage(nextStarted());
        assertTrue(page instanceof AllWidgetFragment);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("今日特价", ((TextView) row(page.getView(), "announcement").findViewById(R.id.announcementTV)).getText().toString());
    }

    @Test
    public void aGuestIsSentToLogonByAGatedRouteAndByTheLogonInterceptor() {
        View home = home();
        RecyclerView nav = (RecyclerView) row(home, "navigation");
        // The navigation item at position 2 is a route that requires login, so a guest gets
        // LogonActivity instead of the page.
        nav.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(LogonActivity.class.getName(), nextStarted().getComponent().getClassName());

        RouteNavigator.openOkOrder(2, null, "1", "", "1");
        assertEquals(LogonActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the logon screen, nothing else may start once pending work has run, so the order
        // page must not open behind it.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void pagesNobodyKnowsOpenNothing() {
        // The unknown route "nowhere" must start nothing, and the "power" route with id 99 is
        // expected to be the only activity started.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("nowhere", ""));
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("power", "99"));
        Fragment page = hostedPage(nextStarted());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The power page exists, but id 99 gives it no rows, so its list never gets an adapter.
        assertNull(((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter());
    }
}
