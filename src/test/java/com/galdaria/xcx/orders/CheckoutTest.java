/*
 * Checks the shopping flows of seed user 2: cart, order confirmation, addresses, coupons and
 * favourites. Each test sets server state by calling routes directly through Shop.call, starts a
 * screen with a RouteNavigator call or a click, then builds that screen with Robolectric from the
 * intent Shop.started takes off the application's started-activity queue. Asynchronous loads are
 * awaited with Backend.waitFor, and results are checked both in the shown texts and by reading the
 * server back through info. Because open and Shop.started consume the next started intent, each
 * must come right after the call that starts its screen.
 */
package com.galdaria.xcx.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belteto.tablayout.CommonTabLayout;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.view.goods.AddressAddActivity;
import com.galdaria.xcx.view.goods.AddressListActivity;
import com.galdaria.xcx.view.goods.OkOrderActivity;
import com.galdaria.xcx.view.member.ShoppingCartFragment;
import com.galdaria.xcx.view.order.PaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dlzh.jinyu151582020.jy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, order confirmation, addresses, coupons and favourites of user 2 (李四, default address in Tianhe, coupon 新人券, rebate 9.5). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() throws Exception {
        // Shop.start logs user 2 in and empties the started-activity queue, so the first intent a
        // test takes is one that the test itself started.
        Shop.start();
    }

    /**
     * Builds the activity from the next started intent, waiting in Shop.started until one exists,
     * so a navigation call must come first.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, Shop.started()).setup().get();
    }

    /**
     * The page manager hosts the page as its first fragment, which is returned once the host is
     * set up.
     */
    static Fragment page(String routePath) {
        RouteNavigator.openPageManager(routePath, "");
        return open(PageManagerActivity.class).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * findViewByPosition gives null for rows that are not laid out, so the list is scrolled first
     * and the row awaited.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the "info" array of the route's JSON answer, the form the list routes use.
     */
    static JsonArray info(String route, String query) throws Exception {
        return Shop.call(route, query).getAsJsonArray("info");
    }

    /** Starts the app and opens its cart tab; returns the cart page. */
    static View cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        // Waits for the four tab views, so the cart tab at index 2 exists before it is touched.
        Backend.waitFor(() -> tabs.getChildCount() == 4);
        // The tab is pressed with a raw down and up touch pair at (0, 0) rather than performClick;
        // the wait below confirms that the cart fragment became current.
        tabs.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tabs.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Backend.waitFor(() -> main.getCurrentFragment() instanceof ShoppingCartFragment);
        return ((ShoppingCartFragment) main.getCurrentFragment()).getView();
    }

    @Test
    public void theCartTotalOfDecimalPricesIsExact() throws Exception {
        // Three goods with decimal prices, one of each, are put in user 2's cart on the server
        // before the cart tab loads it.
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=2&sku_id=21&num=1");
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=8&sku_id=81&num=1");
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=5&sku_id=51&num=1");
        View cart = cartTab();
        RecyclerView list = cart.findViewById(R.id.cartRecyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        cart.findViewById(R.id.allSelectRadio).performClick();
        TextView total = cart.findViewById(R.id.total);
        // Waits on the prefix and then asserts the whole text, so a wrong ending shows up as an
        // assertion failure with the actual text.
        Backend.waitFor(() -> total.getText().toString().startsWith("合计: ¥61.3"));
        assertEquals("合计: ¥61.3元", total.getText().toString());
    }

    @Test
    public void theCartTabListsChangesAndChecksOutTheCart() throws Exception {
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=1&sku_id=11&num=2");
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=4&sku_id=41&num=1");
        View cart = cartTab();
        RecyclerView list = cart.findViewById(R.id.cartRecyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row shows name, size, unit price and the quantity control's texts "-", "2" and "+".
        Shop.shows(row(list, 0), "红富士苹果", "2.5kg", "¥29.90", "-|2|+|");

        ((ViewGroup) row(list, 0).findViewById(R.id.quantityView)).getChildAt(2).performClick();
        // The third child of the quantity control is "+", raising 2 to 3; the server is then
        // checked to hold 3 as well.
        Backend.waitFor(() -> Shop.text(row(list, 0)).contains("|3|"));
        assertEquals(3, info("Cart_cart", "uid=2").get(0).getAsJsonObject().get("num").getAsInt());

        cart.findViewById(R.id.allSelectRadio).performClick();
        TextView total = cart.findViewById(R.id.total), pay = cart.findViewById(R.id.payTv);
        // Both rows selected: 3 × 29.90 = 89.70 for the apples plus 36.0 for the other row gives
        // 125.7, and 3 + 1 = 4 items to check out.
        Backend.waitFor(() -> total.getText().toString().equals("合计: ¥125.7元"));
        assertEquals("结算(4)", pay.getText().toString());

        row(list, 1).findViewById(R.id.btnDelete).performClick();
        // Deleting the second row leaves the apples alone, 3 × 29.90 = 89.7, and one cart row on
        // the server.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && total.getText().toString().equals("合计: ¥89.7元"));
        assertEquals(1, info("Cart_cart", "uid=2").size());

        pay.performClick();
        Intent order = Shop.started();
        assertEquals(OkOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("type", 0));
        // Checkout passes type 1 and the ids of the selected cart rows, here the single remaining
        // row "1".
        assertEquals("1", order.getStringExtra("cartIds"));

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        Backend.waitFor(() -> Shop.text(cart).contains("购物车是空的"));
        // Once the last row is gone the cart shows its empty text and hides the bottom bar with
        // the total.
        assertEquals(View.GONE, cart.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void confirmingACartOrderWithACouponCreatesItAndOpensItsPayment() throws Exception {
        // 117.00 at the SKU prices, 91.90 at the goods' own prices that the postage is asked for: postage 8
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=1&sku_id=12&num=1");
        Shop.call("Cart_AddCart", "buyer_id=2&goods_id=8&sku_id=81&num=4");
        // Type 1 is a cart order over cart ids "1,2", the two rows just added.
        RouteNavigator.openOkOrder(1, "1,2", null, null, null);
        OkOrderActivity ok = open(OkOrderActivity.class);
        View page = ok.findViewById(android.R.id.content);
        Backend.waitFor(() -> Shop.text(page).contains("1张可用"));
        // Goods total 55.00 + 4 × 15.50 = 117.0, and the 9.5 rebate takes 5.85 of it, 5% of 117.
        Shop.shows(page, "李四 13800000002", "广东省广州市天河区天河路1号", "红富士苹果", "5kg", "¥55.00", "×1", "黑巧克力", "¥15.50", "×4",
                "会员折扣享9.5折扣", "-¥5.85", "共5件商品 合计: ¥117.0", "|¥8.0|", "需支付:109.15元");

        ok.findViewById(R.id.couponExpandCommon).performClick();
        ((ViewGroup) ok.findViewById(R.id.coupoContainerLayout)).getChildAt(0).performClick();
        // Picking the only usable coupon lowers the amount to pay by 5.00, from 109.15 to 104.15.
        Backend.waitFor(() -> Shop.text(page).contains("需支付:104.15元"));
        ((EditText) ok.findViewById(R.id.comments)).setText("周末送");
        ok.findViewById(R.id.ok).performClick();

        // Confirming creates the order on the server and starts the payment page with its id,
        // which is used to read the order back.
        Intent payment = Shop.started();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        JsonObject created = Shop.call("Order_GetOrder", "buyer_id=2&order_id=" + payment.getStringExtra("orderId")).getAsJsonObject("info");
        assertEquals("104.15", created.get("pay_money").getAsString());
        assertEquals("8.00", created.get("shipping_money").getAsString());
        assertEquals("5.00", created.get("coupon_money").getAsString());
        assertEquals("周末送", created.get("buyer_message").getAsString());
        // The ordered cart rows are removed, so user 2's cart is empty afterwards.
        assertEquals(0, info("Cart_cart", "uid=2").size());
    }

    @Test
    public void withoutAnAddressBuyingNowIsRefused() throws Exception {
        // User 1 has no address, so the page raises a dialog asking for one and shows the
        // add-address prompt instead.
        SpUtils.getInstance().put("uid", "1");
        // Type 2 is buy-now with goods 3, SKU 31 and quantity 1, passing no cart ids.
        RouteNavigator.openOkOrder(2, null, "3", "31", "1");
        OkOrderActivity ok = open(OkOrderActivity.class);
        Backend.waitFor(() -> Shop.dialogShows("请先选择收货地址"));
        Shop.shows(ok.findViewById(R.id.addressView), "添加收货地址");
        ok.findViewById(R.id.ok).performClick();
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());
        // The refusal is a local toast; the server holds no order for user 1.
        assertEquals(0, info("Order_OrderList", "uid=1").size());
    }

    @Test
    public void anAddressPickedFromTheListComesBackAndSetsThePostage() throws Exception {
        // A second address in another region is created first so it can be picked from the list
        // below.
        Shop.call("user_CreateAddress", "uid=2&consigner=Wang&phone=13900000003&areaid=540102&address=Road2");
        RouteNavigator.openOkOrder(2, null, "3", "31", "2");
        OkOrderActivity ok = open(OkOrderActivity.class);
        View page = ok.findViewById(android.R.id.content);
        // With the default address the postage shows 0.0 and a 10.0 reduction; the asserted total
        // is 159.1.
        Backend.waitFor(() -> Shop.text(page).contains("需支付:159.1元"));
        Shop.shows(page, "|¥0.0|", "-¥10.0");

        ok.findViewById(R.id.addressView).performClick();
        Intent pick = Shop.started();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        row(rows, 1).performClick();
        // The address list answers with result code 200, not RESULT_OK, and receiveResult hands
        // that code and the list's intent back to the order page as the answer to the pick
        // request.
        assertEquals(200, shadowOf(list).getResultCode());
        shadowOf(ok).receiveResult(pick, 200, shadowOf(list).getResultIntent());
        // The picked address is in a region the shop does not deliver to, so a dialog says so
        // while the page still shows the new address.
        Backend.waitFor(() -> Shop.dialogShows("该地区暂不支持配送"));
        Shop.shows(page, "Wang 13900000003", "西藏自治区拉萨市城关区Road2");
    }

    @Test
    public void anAddressIsAddedOnlyWithNameAndPhone() throws Exception {
        // The list starts with user 2's one seed address.
        RouteNavigator.openAddress(null, 1);
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.addAddressTv).performClick();
        Intent addIntent = Shop.started();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, addIntent).setup().get();
        View decor = add.getWindow().getDecorView();
        // The tap is inside the condition, so each check taps the area row again until the area
        // picker shows its confirm button.
        Backend.waitFor(() -> {
            add.findViewById(R.id.areLayout).performClick();
            return Shop.text(decor).contains("确定");
        });
        Shop.click(decor, "确定");
        // Confirming without turning the wheels keeps the picker's first choice, stored as area
        // 440106 with zip 510630.
        assertEquals("广东省 广州市 天河区", ((TextView) add.findViewById(R.id.areTv)).getText().toString());
        ((EditText) add.findViewById(R.id.streetEt)).setText("体育西路2号");
        add.findViewById(R.id.submit).performClick();
        // Street and area are filled, so the name is the first missing field and submit only
        // raises a toast.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nameEt)).setText("王五");
        add.findViewById(R.id.submit).performClick();
        // With the name set, the phone is checked next; the address is saved only once both are
        // given.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phoneEt)).setText("13900000003");
        add.findViewById(R.id.submit).performClick();
        Backend.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The list reloads on the add page's OK result, going from one row to two; no data intent
        // is needed.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        JsonObject added = info("user_AddressList", "uid=2").get(1).getAsJsonObject();
        assertEquals("王五", added.get("consigner").getAsString());
        assertEquals("440106", added.get("area").getAsString());
        assertEquals("510630", added.get("zip_code").getAsString());
    }

    @Test
    public void addressesAreSetDefaultEditedAndDeleted() throws Exception {
        Shop.call("user_CreateAddress", "uid=2&consigner=Wang&phone=13900000003&areaid=440305&address=Road2");
        RouteNavigator.openAddress(null, 1);
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Making the second address the default moves it to the top row and sets is_default on the
        // server.
        row(rows, 1).findViewById(R.id.defaultCheck).performClick();
        Backend.waitFor(() -> Shop.text(row(rows, 0)).contains("Wang"));
        assertEquals(1, info("user_AddressList", "uid=2").get(0).getAsJsonObject().get("is_default").getAsInt());

        row(rows, 0).findViewById(R.id.editAddress).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, Shop.started()).setup().get();
        assertEquals("Wang", ((EditText) edit.findViewById(R.id.nameEt)).getText().toString());
        // The area text fills in asynchronously from the saved area code 440305, so it is awaited
        // before editing.
        Backend.waitFor(() -> ((TextView) edit.findViewById(R.id.areTv)).getText().toString().equals("广东省 深圳市 南山区"));
        ((EditText) edit.findViewById(R.id.nameEt)).setText("Wang Wu");
        edit.findViewById(R.id.submit).performClick();
        Backend.waitFor(edit::isFinishing);
        assertEquals("Wang Wu", info("user_AddressList", "uid=2").get(0).getAsJsonObject().get("consigner").getAsString());

        // Row 1 now holds the former default; deleting needs the alert's positive button, after
        // which one address remains.
        row(rows, 1).findViewById(R.id.deleAddress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, info("user_AddressList", "uid=2").size());
    }

    @Test
    public void myCouponsListTheUsersCouponsPageByPage() {
        Fragment coupons = page("/fragment/MemberCouponFragment");
        RecyclerView list = coupons.getView().findViewById(R.id.recyclerView);
        // The end-of-data text appears once paging reaches the last page, so all coupons are
        // loaded before counting.
        Backend.waitFor(() -> Shop.text(list).contains("没有更多数据"));
        Shop.shows(row(list, 0), "¥5.00", "满50.00可用", "未使用");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCouponFromTheCouponCentreIsClaimedOnce() throws Exception {
        // The coupon centre is opened through its list key, the way the menus open it, and hosted
        // by the page manager.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("shop_coupon", null));
        Fragment centre = open(PageManagerActivity.class).getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = centre.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> Shop.text(list).contains("没有更多数据"));
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.couponView).performClick();
        Backend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second claim of the same coupon is refused, so user 2 ends with the seed coupon plus
        // the one claimed.
        row(list, 1).findViewById(R.id.couponView).performClick();
        Backend.waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, info("Market_UserCoupon", "user_id=2").size());
    }

    @Test
    public void favouritesListWhatWasFavouritedAndRemoveIt() throws Exception {
        // Goods 3 is favourited on the server first, so the list has one row to show and remove.
        Shop.call("goods_Favorites", "uid=2&fav_id=3");
        Fragment favourites = page("/fragment/MemberFavoriteFragment");
        RecyclerView list = favourites.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> Shop.text(list).contains("坚果礼盒|¥89.00|"));
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, info("user_GetFavorites", "uid=2").size());
    }
}
