/*
 * Tests the bargain feature, where cuts lower a goods price toward a floor, against the test
 * Backend: the home tabs and category filter, the detail page, cutting on the start page, the
 * record lists, buying through BargainConfirmActivity and PaymentActivity, paying or cancelling an
 * order, and refusing an order without an address. Pages are reached with open, started and shown
 * from ArticleAlbumAppointmentTest, while names, text, click, dialogText, shows and payment read
 * what a page shows or check the next started activity. Expected names, prices and users come from
 * the backend's seed data, and a stored uid logs a test in as that user.
 */
package com.galdaria.xcx.content;

import static com.galdaria.xcx.content.ArticleAlbumAppointmentTest.open;
import static com.galdaria.xcx.content.ArticleAlbumAppointmentTest.shown;
import static com.galdaria.xcx.content.ArticleAlbumAppointmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.bargain.BargainConfirmActivity;
import com.galdaria.xcx.view.order.PaymentActivity;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BargainTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The names a bargain list shows, once it has loaded. */
    static List<String> names(RecyclerView list) {
        // Returns only once the adapter holds at least one item, so it suits lists expected to be
        // non-empty; each item must be a BargainInfoModel or the cast throws.
        Backend.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((BargainInfoModel) o).getBargain_name());
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the last view under window that shows label. */
    static void click(View window, String label) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains label, ignoring case; with
        // several matches the last one found in traversal order is clicked, and with none get
        // throws IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void homeTabsListBargainsByStateAndACategoryFiltersThem() {
        Fragment home = open("/mini_app/pages/kanjia/index", "");
        RecyclerView cates = home.getView().findViewById(R.id.recyclerView);
        // Two categories are expected, and their rows must be laid out before one is clicked
        // below.
        Backend.waitFor(() -> cates.getChildCount() == 2);
        ViewPager tabs = home.getView().findViewById(R.id.bargainViewPage);
        assertEquals(List.of("红富士苹果 5kg", "坚果礼盒", "阳光玫瑰葡萄"), names(shown(home, tabs).getView().findViewById(R.id.recyclerViewMM)));
        tabs.setCurrentItem(1);
        // The second tab shows only the one bargain in that state.
        assertEquals(List.of("砂糖橘 3kg"), names(shown(home, tabs).getView().findViewById(R.id.recyclerViewMM)));
        // dragging up shows the tab lists, dragging down at the top of a list goes back
        View drag = home.getView().findViewById(R.id.dragScrollDetailsLayout);
        // A finger moving up from y 200 to 50 scrolls the layout by its full height; moving down
        // from 50 to 200 brings it back to 0.
        drag(drag, 200, 50);
        assertEquals(drag.getHeight(), drag.getScrollY());
        drag(drag, 50, 200);
        assertEquals(0, drag.getScrollY());

        cates.getChildAt(0).performClick();
        Fragment fruit = started(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page");
        assertEquals(List.of("红富士苹果 5kg", "阳光玫瑰葡萄"), names(fruit.getView().findViewById(R.id.recyclerView)));
    }

    private static void drag(View view, float fromY, float toY) {
        // One down, one move and one up, at 0, 10 and 20 ms and always x 50, make a single drag
        // covering the whole distance.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void detailShowsTheGoodsFloorAndCountdownAndStartingAsksAGuestToLogIn() {
        View detail = open("/mini_app/pages/kanjia/goods_info/index", "1").getView();
        // The countdown is waited on as the sign that the detail has loaded, and it must contain
        // "天".
        Backend.waitFor(() -> text(detail, R.id.countDown).length() > 0);
        assertEquals("红富士苹果 5kg", text(detail, R.id.name));
        assertEquals("最低¥ 9.90", text(detail, R.id.miniPrice));
        assertEquals("剩余20件", text(detail, R.id.surplus));
        assertTrue(text(detail, R.id.countDown).contains("天"));

        // No uid is stored in this test, so starting a bargain opens LogonActivity.
        detail.findViewById(R.id.startBargain).performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The text of the view in the latest shown dialog that contains part, once there is one. */
    static String dialogText(String part) {
        ArrayList<View> found = new ArrayList<>();
        // Only a dialog that is showing is searched, so a dismissed one is never read; each poll
        // searches the newest dialog again until some view contains part.
        Backend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, part, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return ((TextView) found.get(0)).getText().toString();
    }

    /** Opens the start page of bargain 2: 89.00, two cuts reach its floor of 29.90. */
    private static View startPage() {
        return open("/mini_app/pages/kanjia/start/index", "2").getView();
    }

    @Test
    public void startingAndHelpingCutDownToTheFloorButNeverBelow() {
        SpUtils.getInstance().put("uid", "2");
        View start = startPage();
        // The test does not fix the cut's size; it reads it back from the dialog: "砍掉12.50元"
        // leaves "12.50", and the price becomes 89.00 - 12.50 = "76.50".
        String cut = dialogText("砍掉").replaceAll("[^0-9.]", "");
        String now = String.format("%.2f", 89.00 - Double.parseDouble(cut));
        TextView progress = ((SuperTextView) start.findViewById(R.id.progressMsg)).getLeftTextView();
        Backend.waitFor(() -> progress.getText().length() > 0);
        // Float.parseFloat drops trailing zeros, so a price of "76.50" is matched as "76.5", just
        // as the floor is matched as "29.9" below.
        assertTrue(progress.getText().toString().endsWith("已砍至" + Float.parseFloat(now)));
        start.findViewById(R.id.memberRecord).performClick();
        RecyclerView records = started(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page").getView().findViewById(R.id.recyclerViewMM);
        // The record list holds the one cut made so far, worded with the same amount and new
        // price.
        Backend.waitFor(() -> records.getChildCount() == 1);
        assertTrue(((SuperTextView) records.getChildAt(0).findViewById(R.id.recordView)).getLeftTextView().getText().toString()
                .endsWith("砍掉了" + cut + "元，价格变为" + now + "元"));

        // The first dialog is dismissed so the next dialogText cannot read it again.
        ShadowDialog.getLatestDialog().dismiss();
        View help = startPage();
        // The second visit cuts exactly what is left above the floor: from 76.50 that is 76.50 -
        // 29.90 = 46.60.
        assertEquals("砍掉" + String.format("%.2f", Double.parseDouble(now) - 29.90) + "元", dialogText("砍掉"));
        // Once the floor is reached the help button is expected to read "立即购买".
        Backend.waitFor(() -> "立即购买".equals(text(help, R.id.friendHelp)));
        assertTrue(((SuperTextView) help.findViewById(R.id.progressMsg)).getLeftTextView().getText().toString().endsWith("已砍至29.9"));
        ShadowDialog.getLatestDialog().dismiss();
        View floor = startPage();
        // A third visit cuts nothing and only reports "已砍到底价".
        dialogText("已砍到底价");

        RecyclerView mine = open("/mini_app/pages/kanjia/my_record/index", "").getView().findViewById(R.id.recyclerView);
        // The user's own records are expected to list "坚果礼盒" first, marked "已完成,前去订购吧".
        Backend.waitFor(() -> mine.getChildCount() > 0 && shows(mine.getChildAt(0), "坚果礼盒"));
        assertTrue(shows(mine.getChildAt(0), "已完成,前去订购吧"));

        // bought at the floor: the payment page shows what the order charges
        floor.findViewById(R.id.friendHelp).performClick();
        // At the floor the same button starts BargainConfirmActivity, whose total is the floor
        // price, 29.90.
        View confirm = started(BargainConfirmActivity.class).getWindow().getDecorView();
        Backend.waitFor(() -> "需支付:29.90元".equals(text(confirm, R.id.total)));
        confirm.findViewById(R.id.ok).performClick();
        // payment checks the started intent, which is then used to build PaymentActivity so the
        // amount it charges can be read.
        View payPage = Robolectric.buildActivity(PaymentActivity.class, payment()).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> shows(payPage, "¥29.90"));
    }

    static boolean shows(View root, String part) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, part, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static Intent payment() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The default of -1 makes a missing order_type fail the check rather than pass it.
        assertEquals(1, pay.getIntExtra("order_type", -1));
        return pay;
    }

    @Test
    public void buyingMakesAnUnpaidOrderToPayOrCancel() {
        SpUtils.getInstance().put("uid", "2");
        View detail = open("/mini_app/pages/kanjia/goods_info/index", "1").getView();
        Backend.waitFor(() -> text(detail, R.id.countDown).length() > 0);
        detail.findViewById(R.id.goBuy).performClick();
        BargainConfirmActivity confirm = started(BargainConfirmActivity.class);
        View page = confirm.getWindow().getDecorView();
        Backend.waitFor(() -> text(page, R.id.total).startsWith("需支付"));
        // Buying directly from the detail page charges the goods' price, 55.00, not a cut price;
        // the address shown is user 2's.
        assertEquals("需支付:55.00元", text(page, R.id.total));
        assertTrue(shows(page, "李四 13800000002"));
        page.findViewById(R.id.ok).performClick();
        Intent pay = payment();
        // The new order's id is passed on to PaymentActivity.
        assertEquals("1", pay.getStringExtra("orderId"));
        View payPage = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> shows(payPage, "¥55.00"));

        Fragment orders = open("/mini_app/pages/kanjia/order/index", "");
        ViewPager pager = orders.getView().findViewById(R.id.viewPager);
        // Tab 1 lists unpaid orders; the new order must be its only row.
        pager.setCurrentItem(1);
        RecyclerView list = shown(orders, pager).getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getChildCount() > 0 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        View row = list.getChildAt(0);
        assertTrue(shows(row, "待付款") && shows(row, "实付¥ 55.00"));
        row.findViewById(R.id.payment).performClick();
        // Paying from the order list reopens PaymentActivity for the same order.
        assertEquals("1", payment().getStringExtra("orderId"));
        row.findViewById(R.id.cancelOrder).performClick();
        // The cancel confirmation is answered by clicking the last "确定" found in the order page's
        // window.
        click(orders.getActivity().getWindow().getDecorView(), "确定");
        // A cancelled order leaves the unpaid tab.
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void withoutAnAddressNoOrderIsMade() {
        SpUtils.getInstance().put("uid", "1");
        // User 1 is expected to have no saved address, so the confirm page offers "添加收货地址" instead
        // of one.
        RouteNavigator.openBargainConfirm(0, "1");
        View page = started(BargainConfirmActivity.class).getWindow().getDecorView();
        Backend.waitFor(() -> shows(page, "添加收货地址"));
        page.findViewById(R.id.ok).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no activity, so no order reaches PaymentActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
