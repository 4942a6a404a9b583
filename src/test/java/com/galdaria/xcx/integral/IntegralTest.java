/*
 * Drives the points mall screens against the backend that Backend.start launches, checking the
 * mall list, its category filter and the exchange dialog. Each test logs a seed user in with
 * Pages.logIn, opens a page by its route key, waits for asynchronous loads with Backend.waitFor,
 * then taps views and reads toasts and shown texts. The helpers chain: mall opens the mall and
 * waits for its list, and exchangeDialog waits for a goods detail, taps exchange and returns the
 * dialog's view. Balances are read back by reopening the mall, so each one comes from a fresh
 * load.
 */
package com.galdaria.xcx.integral;

import static com.galdaria.xcx.distributor.Pages.logIn;
import static com.galdaria.xcx.distributor.Pages.next;
import static com.galdaria.xcx.distributor.Pages.open;
import static com.galdaria.xcx.distributor.Pages.shows;
import static com.galdaria.xcx.distributor.Pages.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.testing.Backend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The points mall of the seed: user 1 has 500 points and no address, user 2 has 2000 and an address. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test; the balances asserted below (500 for user 1, 2000 for user 2)
        // assume each test starts from the seed.
        Backend.start();
    }

    /** The mall's goods list once categories and goods are shown. */
    private static RecyclerView mall() {
        // getView is read straight after open, which works because Pages.open builds the host
        // activity with setup, so the page's view already exists.
        View v = open("integray/mall", "").getView();
        RecyclerView list = v.findViewById(R.id.recyclerView);
        // Both conditions matter: the adapter's data arrives from the server first, and rows can
        // only be found by text or clicked once they are laid out as children.
        Backend.waitFor(() -> data(list).size() > 1 && list.getChildCount() > 2);
        return list;
    }

    /**
     * The cast means this only works for lists backed by a BaseQuickAdapter; getData is the
     * adapter's item list.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static TextView points(RecyclerView mall) {
        // The points count is looked up inside the list's own view tree, so it belongs to the list
        // rather than to the rest of the page.
        return mall.findViewById(R.id.integralCountView);
    }

    /** Opens a goods from the mall and taps exchange: the dialog's view. */
    private static View exchangeDialog(Fragment detail) {
        // Waiting for the points text ensures the goods detail has loaded before exchange is
        // tapped.
        waitShows(detail.getView(), "积分");
        detail.getView().findViewById(R.id.applyBtn).performClick();
        // The dialog is added to the detail's child fragment manager under this tag; requireView
        // throws if its view was not created.
        Backend.waitFor(() -> detail.getChildFragmentManager().findFragmentByTag("addressDialog") != null);
        return ((DialogFragment) detail.getChildFragmentManager().findFragmentByTag("addressDialog")).requireView();
    }

    @Test
    public void mallShowsPointsCategoriesAndGoodsByCategory() {
        logIn("1");
        RecyclerView list = mall();
        assertEquals("500", points(list).getText().toString());
        assertEquals(3, data(list).size());
        assertTrue(shows(list, "保温杯") && shows(list, "10元无门槛券"));
        // Two category views are awaited; tapping the second narrows the goods from three items to
        // two, dropping the cup but keeping the coupon.
        RecyclerView cates = list.findViewById(R.id.headCategoryView);
        Backend.waitFor(() -> cates.getChildCount() == 2);
        cates.getChildAt(1).performClick();
        Backend.waitFor(() -> data(list).size() == 2);
        assertFalse(shows(list, "保温杯"));
        assertTrue(shows(list, "10元无门槛券"));
    }

    @Test
    public void exchangeLowersThePointsAndIsRefusedWhenTooFew() {
        logIn("1");
        // User 1 has no address, so the dialog shows the missing-address tip and confirming only
        // raises a toast, spending no points.
        View dialog = exchangeDialog(open("integray/goods_detail", "1"));
        assertEquals("确定使用300积分兑换?", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noAddressTipsView).getVisibility());
        dialog.findViewById(R.id.confirmView).performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        // User 2 starts with 2000 points; tapping a mall row starts the detail page itself, so it
        // is taken with next. The exchange costs 300: 2000 − 300 = 1700.
        logIn("2");
        RecyclerView list = mall();
        list.getChildAt(2).performClick();
        dialog = exchangeDialog(next());
        assertEquals("收货人: 李四", ((TextView) dialog.findViewById(R.id.nameView)).getText().toString());
        dialog.findViewById(R.id.confirmView).performClick();
        Backend.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1700", points(mall()).getText().toString());

        // Clears the last toast so the waits below can only match a toast raised by the next
        // exchange.
        ShadowToast.reset();
        exchangeDialog(open("integray/goods_detail", "2")).findViewById(R.id.confirmView).performClick();
        Backend.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Goods 2 costs 1000 here: 1700 − 1000 = 700 after the first exchange, so a second one
        // needs 1000 of 700 and is refused.
        View refused = exchangeDialog(open("integray/goods_detail", "2"));
        // With the I/O scheduler swapped for trampoline, work scheduled on Schedulers.io runs
        // inside the click on the calling thread; the reset right after keeps the real scheduler
        // for later tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        refused.findViewById(R.id.confirmView).performClick();
        RxJavaPlugins.reset();
        Backend.waitFor(() -> true);
        // A refusal raises no toast, leaves the dialog open and keeps the balance at 700.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isShown());
        assertEquals("700", points(mall()).getText().toString());
    }
}
