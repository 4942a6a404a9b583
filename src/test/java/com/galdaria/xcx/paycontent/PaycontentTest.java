/*
 * Drives the paid-content pages against a backend started fresh for each test, with user 1 logged
 * in. Pages are opened by route through the distributor helpers, and tests wait until lists or
 * popups appear before reading adapter data, which holds exact values such as ids and lock flags.
 * The buy helper goes through the price popup and the pay-type popup, then reads the new unpaid
 * order back from the purchase-record page. Tests mark that order paid on the server store,
 * standing in for the payment notice, and reopen the page to see the unlocked body.
 */
package com.galdaria.xcx.paycontent;

import static com.galdaria.xcx.distributor.Pages.logIn;
import static com.galdaria.xcx.distributor.Pages.open;
import static com.galdaria.xcx.distributor.Pages.shows;
import static com.galdaria.xcx.distributor.Pages.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel;
import com.galdaria.xcx.model.paycontent.PaycontentModel;
import com.galdaria.xcx.testing.Backend;

import dlzh.jinyu151582020.jy.R;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paid content of the seed: 1 free, 2 sold alone (9.90), 3 for VIPs; user 1 has bought nothing. */
@RunWith(RobolectricTestRunner.class)
public class PaycontentTest {
    /**
     * Backend of the current test; its store is where a test marks an order paid.
     */
    private ShopServer server;

    /**
     * Runs before each test: first a fresh backend, then the user 1 login that the tests rely on.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        logIn("1");
    }

    /**
     * Items behind a list, read from its BaseQuickAdapter; a list with any other adapter type
     * makes the cast throw.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the row of the popup shown last (row 0 is its title), as the price and pay-type popups are used. */
    private static void choose(int row, int id) {
        // Only the most recent popup is searched, so this must run after the popup being answered
        // appears and before another one opens.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(id)).getChildAt(row).performClick();
    }

    /** Picks the price shown on the given row and pays by WeChat, which ends unpaid here: the order number. */
    private String buy(View payButton, int priceRow, String price) {
        // Clicks on every poll until the application has recorded a popup, so a click made before
        // the page is ready is simply repeated.
        Backend.waitFor(() -> {
            payButton.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Checks the label before tapping, so a shifted price list fails here instead of buying
        // the wrong item.
        assertTrue(shows(((ViewGroup) prices.findViewById(R.id.priceGroupLayout)).getChildAt(priceRow), price));
        choose(priceRow, R.id.priceGroupLayout);
        // Picking a price leaves the pay-type popup as the latest one, and its WeChat view is
        // tapped there.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wxPayView).performClick();
        // The order is read from the purchase-record page, not from the pay flow; waiting for
        // exactly one row relies on user 1 having no earlier purchases.
        RecyclerView records = open("paycontent/buyRecord", "").getView().findViewById(R.id.recyclerViewMM);
        Backend.waitFor(() -> data(records).size() == 1);
        PaycontentBuyRecordModel order = (PaycontentBuyRecordModel) data(records).get(0);
        // isPay 0 shows the WeChat step did not complete, so the order is still open for markPaid.
        assertEquals(0, order.getIsPay());
        return order.getOrder_no();
    }

    /** The list page of a class tab. */
    private static RecyclerView listOf(Fragment page, String classId) {
        // Waits until the tab whose id argument matches has a view, then scans the child fragments
        // again to return that tab's list; null comes back only if the tab is gone by the second
        // scan.
        Backend.waitFor(() -> page.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> classId.equals(f.requireArguments().getString("id")) && f.getView() != null));
        for (Fragment f : page.getChildFragmentManager().getFragments())
            if (classId.equals(f.requireArguments().getString("id"))) return f.getView().findViewById(R.id.refreshRecyclerView);
        return null;
    }

    @Test
    public void listShowsTheClassesAndLocksWhatIsNeitherFreeNorBought() {
        Fragment page = open("paycontent", "");
        ViewPager pager = page.getView().findViewById(R.id.viewPager);
        // Three pages are expected, and the one with id 0 is read below as the full list.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("水果知识", pager.getAdapter().getPageTitle(1));
        RecyclerView all = listOf(page, "0");
        Backend.waitFor(() -> data(all).size() == 4);
        boolean[] locked = new boolean[4];
        // Lock flags are stored by content id minus one, so the order the rows arrive in does not
        // matter: id 2 goes to slot 1, and an id above 4 throws.
        for (Object c : data(all)) locked[Integer.parseInt(((PaycontentModel) c).getId()) - 1] = ((PaycontentModel) c).isShowLock();
        // Only id 1 is open; every other item is locked for user 1.
        assertEquals("[false, true, true, true]", java.util.Arrays.toString(locked));
        // Selecting page 2 makes that tab load; its list is then looked up by id 2.
        pager.setCurrentItem(2);
        RecyclerView health = listOf(page, "2");
        Backend.waitFor(() -> data(health).size() == 2);
        assertEquals("一周健康食谱", ((PaycontentModel) data(health).get(0)).getTitle());
    }

    @Test
    public void freeContentShowsAndItsLikeToggles() {
        // Content 1 is free, so its body shows without any purchase.
        View v = open("paycontent/info", "1").getView();
        waitShows(v, "苹果的十种吃法 正文");
        ImageView like = v.findViewById(R.id.likesView);
        like.performClick();
        // The icon resource flips between collect and collect1; collect1 after the first tap means
        // the item is liked.
        Backend.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.collect1);
        // The member likes page must then list exactly this one item.
        RecyclerView likes = open("paycontent/memberlikes", "").getView().findViewById(R.id.recyclerViewMM);
        Backend.waitFor(() -> data(likes).size() == 1);
        assertTrue(shows(likes, "苹果的十种吃法"));
        // A second tap on the same view unlikes it, which brings back the collect icon.
        like.performClick();
        Backend.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.collect);
    }

    @Test
    public void boughtContentStaysLockedUntilThePaymentNotice() {
        View v = open("paycontent/info", "2").getView();
        waitShows(v, "如何挑选好葡萄");
        // Row 1 of the price popup is the single-item price.
        String order = buy(v.findViewById(R.id.pay), 1, "单篇购买  ¥9.90");
        View unpaid = open("paycontent/info", "2").getView();
        // Waiting for the pay button shows that the reopened page has loaded, so the missing body
        // is not just a slow load.
        Backend.waitFor(() -> unpaid.findViewById(R.id.pay) != null);
        assertFalse(shows(unpaid, "正文"));
        assertTrue(server.store().markPaid(order));
        // The unlocked body only shows on a fresh page load after the order is paid.
        waitShows(open("paycontent/info", "2").getView(), "如何挑选好葡萄 正文");
    }

    @Test
    public void vipPageBuysAMembershipThatShowsItsExpiryAndOpensVipContent() {
        View my = open("paycontent/my", "").getView();
        // Waits for the VIP view before the status text is read.
        Backend.waitFor(() -> my.findViewById(R.id.vipView).getVisibility() == View.VISIBLE);
        assertTrue(shows(my, "您还不是VIP"));
        // Row 1 of the VIP price popup is the monthly plan.
        String order = buy(my.findViewById(R.id.vipView), 1, "月度会员  ¥19.90");
        assertTrue(server.store().markPaid(order));
        // Expiry is today's date on the test machine plus 30 days, so the monthly plan is counted
        // as 30 days.
        waitShows(open("paycontent/my", "").getView(), "VIP有效期:" + LocalDate.now().plusDays(30));
        View vip = open("paycontent/info", "3").getView();
        waitShows(vip, "一周健康食谱 正文");
        // the same group's VIP content is open too, from the first load on
        RecyclerView same = vip.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> data(same).size() == 1);
        assertFalse(((PaycontentModel) data(same).get(0)).isShowLock());
    }
}
