/*
 * Drives the article, album and appointment pages end to end against the test Backend, which is
 * started before each test. A page is opened the way a home widget item opens it: RouteNavigator
 * starts PageManagerActivity, started builds that activity from the recorded intent, and the
 * fragment tagged "page" is the page under test. Each click that opens a further page repeats this
 * with a new PageManagerActivity or AlbumShowActivity. Pages fill in from server answers, so every
 * check first polls with Backend.waitFor. The static helpers open, started and shown are also used
 * by BargainTest.
 */
package com.galdaria.xcx.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.album.AlbumShowActivity;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;

import dlzh.jinyu151582020.jy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ArticleAlbumAppointmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Opens a page the way a home widget's item does, and returns the fragment PageManagerActivity shows. */
    static Fragment open(String url, String param) {
        ListItemModel item = new ListItemModel();
        item.setUrl(url);
        item.setParam(param);
        // openRouteModel only asks for an activity; under Robolectric the start is recorded, not
        // run, so started has to build the activity itself.
        RouteNavigator.openRouteModel(item);
        return started(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page");
    }

    static <T extends android.app.Activity> T started(Class<T> cls) {
        // peekNextStartedActivity leaves the recorded intent queued and getNextStartedActivity
        // removes it, so each call consumes one start and a later call waits for the next one.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the activity through create, start and resume, so its fragments have views
        // before the caller looks them up.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The page a FragmentPagerAdapter shows at the pager's current item. */
    static Fragment shown(Fragment host, ViewPager pager) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a pager
        // with id 42 on item 2 gives "android:switcher:42:2".
        String tag = "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem();
        // The page fragment is added only once the pager lays that item out, hence the wait.
        Backend.waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void articleTabsListAndDetail() {
        Fragment page = open("/mini_app/pages/find/index", "");
        ViewPager pager = page.getView().findViewById(R.id.viewPager);
        // The adapter is set only after the tab list arrives; three tabs are expected.
        Backend.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("店铺动态", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(2);
        RecyclerView list = shown(page, pager).getView().findViewById(R.id.recyclerView);
        // Two articles are expected, and a row must be laid out before it can be clicked.
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        View detail = started(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page").getView();
        TextView date = detail.findViewById(R.id.articleDate);
        // The date stays empty until the detail answer arrives.
        Backend.waitFor(() -> date.getText().length() > 0);
        assertEquals("发布时间 : 2024-04-01 09:00:00", date.getText().toString());
    }

    @Test
    public void albumGroupsImagesAndSwipingThroughThem() {
        RecyclerView groups = open("/mini_app/pages/class_image/index", "").getView().findViewById(R.id.refreshRecyclerView);
        Backend.waitFor(() -> groups.getChildCount() == 2);
        assertEquals("店铺环境", ((TextView) groups.getChildAt(0).findViewById(R.id.name)).getText().toString());
        groups.getChildAt(0).performClick();
        RecyclerView images = started(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page").getView().findViewById(R.id.refreshRecyclerView);
        // Three images must be loaded and at least two rows laid out, since the second row is
        // tapped next.
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData().size() == 3 && images.getChildCount() > 1);
        images.getChildAt(1).performClick();
        AlbumShowActivity show = started(AlbumShowActivity.class);
        ViewPager photos = show.findViewById(R.id.viewPager);
        assertEquals(3, photos.getAdapter().getCount());
        // The viewer holds all three images and opens on the tapped one, index 1.
        assertEquals(1, photos.getCurrentItem());
        photos.setCurrentItem(2);
        Backend.waitFor(() -> photos.getChildCount() > 0);
        assertEquals(2, photos.getCurrentItem());
    }

    @Test
    public void anAppointmentLoadsItsBookingFormAndReportsTheSubmission() {
        // A stored uid makes user 2 the logged-in user; the guest test below stores none.
        SpUtils.getInstance().put("uid", "2");
        RecyclerView list = open("/mini_app/pages/book_list/index", "").getView().findViewById(R.id.refreshRecyclerView);
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2 && list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        PageManagerActivity host = started(PageManagerActivity.class);
        View detail = host.getSupportFragmentManager().findFragmentByTag("page").getView();
        WebView web = detail.findViewById(R.id.webview);
        Backend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The booking form is loaded from a URL whose query carries the stored uid along with the
        // appointment's ids.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("do=edit_form&id=2&uid=2&thing_id=2"));
        assertEquals("节日礼盒，提前三天预约。", ((TextView) detail.findViewById(R.id.name)).getText().toString().trim());

        // The page exposes a BrowserJsBridge to the form under the name "edou"; the test calls its
        // onFormResult directly, as the form's script would.
        BrowserJsBridge bridge = (BrowserJsBridge) shadowOf(web).getJavascriptInterface("edou");
        bridge.onFormResult(0);
        // A result of 0 shows no dialog; a result of 1 shows one whose "确定" button finishes the
        // host activity.
        assertNull(ShadowDialog.getLatestDialog());
        bridge.onFormResult(1);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aGuestTappingAnAppointmentIsAskedToLogIn() {
        RecyclerView list = open("/mini_app/pages/book_list/index", "").getView().findViewById(R.id.refreshRecyclerView);
        Backend.waitFor(() -> list.getChildCount() > 1);
        // With no uid stored, tapping an appointment starts LogonActivity instead of its detail
        // page.
        list.getChildAt(0).performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
