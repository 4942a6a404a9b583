/*
 * Checks paying, the order list tabs, cancel, receipt, delete, refund and the order detail for
 * user 2. Orders are made on the server through Shop.order and moved between states with the
 * server store's markPaid and ship, then the screens are built from the intents Shop.started
 * takes. The list helpers chain: orders opens the pager on a tab, and tab selects a page, finds
 * its fragment by the tag the pager gives it and waits for the list to load or show its empty
 * text. Backend.weChatPayAnswer feeds the payment page the pay result that is awaited after
 * confirming.
 */
package com.galdaria.xcx.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.order.OrderInfoActivity;
import com.galdaria.xcx.view.order.PaymentActivity;
import com.google.gson.JsonObject;

import dlzh.jinyu151582020.jy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying, the order list by state, cancel, receipt, refund, delete and the order detail, for user 2. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Kept so tests can change order states on the server store between screen actions.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Shop.start();
        // Every test starts with the seed's order 1 paid, so it sits in the to-ship tab and shows
        // a refund button.
        server.store().markPaid("1"); // the seed's order 1 waits for shipping from here on
    }

    /**
     * Reads an order of user 2 back from the server; the tests use its status, number and cancel
     * text.
     */
    static JsonObject order(String id) throws Exception {
        return Shop.call("Order_GetOrder", "buyer_id=2&order_id=" + id).getAsJsonObject("info");
    }

    /** The order list opened the way the personal centre opens it, on the given tab. */
    static ViewPager orders(String tab) {
        RouteNavigator.openPageManager("/fragment/OrderViewPagerFragment", tab);
        // Builds the host from the intent openPageManager started; the tab argument selects the
        // page the pager opens on.
        PageManagerActivity host = Robolectric.buildActivity(PageManagerActivity.class, Shop.started()).setup().get();
        return host.findViewById(R.id.viewPager);
    }

    /** The list of a tab, once it has loaded. */
    static RecyclerView tab(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        Fragment pages = ((PageManagerActivity) pager.getContext()).getSupportFragmentManager().getFragments().get(0);
        // The pager's fragments carry the tag "android:switcher:" + pager id + ":" + position, so
        // that is how the page of a tab is found once created.
        Backend.waitFor(() -> pages.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position) != null);
        View page = pages.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The wait ends on either loaded data or the empty text, so callers get a list that has
        // finished loading even when it has no orders.
        Backend.waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() || Shop.text(list).contains("暂时没有任何订单"));
        return list;
    }

    static View row(RecyclerView list, int position) {
        return CheckoutTest.row(list, position);
    }

    /** The payment page of a new order, once it shows the amount. */
    private static PaymentActivity payment(String id) {
        RouteNavigator.openPayment(0, id);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, Shop.started()).setup().get();
        // A new order's amount: 2 × 29.90 = 59.80 at the 9.5 rebate is 56.81, plus 8.00 postage
        // gives 64.81.
        Backend.waitFor(() -> Shop.text(pay.getWindow().getDecorView()).contains("¥64.81"));
        return pay;
    }

    @Test
    public void payingWithoutAWeChatOrAlipayAppLeavesTheOrderUnpaidOnThePaymentPage() throws Exception {
        for (String type : new String[]{"微信支付", "支付宝支付"}) {
            String id = Shop.order();
            PaymentActivity pay = payment(id);
            View page = pay.getWindow().getDecorView();
            // WeChat is the default; Alipay is chosen from the popup that the pay type selector
            // shows.
            if (type.equals("支付宝支付")) {
                pay.findViewById(R.id.selectPayType).performClick();
                Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), type);
            }
            Shop.shows(page, type);
            pay.findViewById(R.id.confirmPay).performClick();
            // Waits two seconds of wall-clock time for any pay answer; none comes, so the page
            // stays on confirm and the order stays unpaid, status 0.
            long end = System.currentTimeMillis() + 2000;
            Backend.waitFor(() -> System.currentTimeMillis() > end);
            Shop.shows(page, "确认支付", type, "¥64.81");
            assertFalse(Shop.text(page).contains("查看订单"));
            assertEquals(0, order(id).get("order_status").getAsInt());
        }
    }

    @Test
    public void weChatsPayAnswerCancelsOrShowsTheResultPage() throws Exception {
        String id = Shop.order();
        PaymentActivity pay = payment(id);
        View page = pay.getWindow().getDecorView();
        pay.findViewById(R.id.confirmPay).performClick();
        // Answer −2 cancels: a toast says so and the page stays on confirm.
        Backend.weChatPayAnswer(pay, -2);
        Backend.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Shop.shows(page, "确认支付");

        // The order is marked paid on the server before the success answer 0 is delivered, after
        // which the page shows the result with its amount and address.
        server.store().markPaid(id);
        Backend.weChatPayAnswer(pay, 0);
        Backend.waitFor(() -> Shop.text(page).contains("查看订单"));
        Shop.shows(page, "支付成功", "微信支付", "¥64.81", "广东省广州市天河区Road1");
    }

    @Test
    public void aPaidOrderIsNotPaidAgain() throws Exception {
        String id = Shop.order();
        PaymentActivity pay = payment(id);
        server.store().markPaid(id);
        pay.findViewById(R.id.confirmPay).performClick();
        // Paying an order the server already has as paid is refused with a toast and the page
        // stays put.
        Backend.waitFor(() -> "订单状态不可支付".equals(ShadowToast.getTextOfLatestToast()));
        Shop.shows(pay.getWindow().getDecorView(), "确认支付");
    }

    @Test
    public void eachTabListsItsOrdersWithTheirStatesButtons() throws Exception {
        String unpaid = Shop.order(), shipped = Shop.order();
        server.store().markPaid(shipped);
        server.store().ship(shipped);
        // The list shows the newest order first: the shipped order, then the unpaid one, then seed
        // order 1 waiting for shipping.
        RecyclerView all = tab(orders("0"), 0);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
        Shop.shows(row(all, 0), "待收货", "退款", "确认收货", "共2件商品 实付64.81", "红富士苹果");
        Shop.shows(row(all, 1), "待付款", "取消订单", "立即支付", "订单号：" + order(unpaid).get("order_no").getAsString());
        Shop.shows(row(all, 2), "待发货", "退款");
        assertFalse(Shop.text(row(all, 2)).contains("立即支付"));

        ViewPager pager = all.getRootView().findViewById(R.id.viewPager);
        tab(pager, 1);
        tab(pager, 4); // the pager drops the views of tabs 0 to 2
        // Tab 1 holds only the unpaid order; its pay button starts the payment page with that
        // order's id.
        RecyclerView toPay = tab(pager, 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) toPay.getAdapter()).getData().size());
        row(toPay, 0).findViewById(R.id.payment).performClick();
        assertEquals(unpaid, Shop.started().getStringExtra("orderId"));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReason() throws Exception {
        String id = Shop.order();
        RecyclerView toPay = tab(orders("1"), 1);
        row(toPay, 0).findViewById(R.id.cancelOrder).performClick();
        // The first "确定" picks the cancel reason, then the alert confirms; the order ends with
        // status −1 and that reason stored.
        Shop.click(toPay.getRootView(), "确定");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Shop.text(toPay).contains("暂时没有任何订单"));
        assertEquals(-1, order(id).get("order_status").getAsInt());
        assertEquals("我不想买了", order(id).get("cancel_text").getAsString());
    }

    @Test
    public void receiptDeleteAndRefundChangeTheOrder() throws Exception {
        String id = Shop.order();
        server.store().markPaid(id);
        server.store().ship(id);
        ViewPager pager = orders("3");
        // Both lists are loaded up front, so the shipped order can be followed moving from
        // to-receive to done once receipt is confirmed, with status 3.
        RecyclerView toReceive = tab(pager, 3), done = tab(pager, 4);
        pager.setCurrentItem(3);
        row(toReceive, 0).findViewById(R.id.payment).performClick();
        Backend.waitFor(() -> Shop.text(toReceive).contains("暂时没有任何订单") && Shop.text(done).contains("已完成"));
        assertEquals(3, order(id).get("order_status").getAsInt());

        pager.setCurrentItem(4);
        // On a done order this button deletes; afterwards the server answers code 1 for the
        // order's id.
        row(done, 0).findViewById(R.id.cancelOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Shop.text(done).contains("暂时没有任何订单"));
        assertEquals(1, Shop.call("Order_GetOrder", "buyer_id=2&order_id=" + id).get("code").getAsInt());

        RecyclerView toShip = tab(orders("2"), 2);
        // Refunding seed order 1 from the to-ship tab sets its status to 4 and empties that tab.
        row(toShip, 0).findViewById(R.id.refund).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Shop.text(toShip).contains("暂时没有任何订单"));
        assertEquals(4, order("1").get("order_status").getAsInt());
    }

    @Test
    public void anOrderOfTheListOpensItsDetail() throws Exception {
        RecyclerView all = tab(orders("0"), 0);
        row(all, 0).performClick();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, Shop.started()).setup().get();
        View page = info.getWindow().getDecorView();
        Backend.waitFor(() -> Shop.text(page).contains("202402011000001"));
        // Seed order 1 is two items at 36.00, 72.00, plus 8.00 postage; at the 9.5 rebate 68.40 +
        // 8.00 = 76.40.
        Shop.shows(page, "待发货", "订单金额（含运费）：¥76.40", "广东省广州市天河区", "天河路1号", "矿泉水 24瓶", "￥36.00", "x2", "¥72.00", "¥8.00");
    }
}
