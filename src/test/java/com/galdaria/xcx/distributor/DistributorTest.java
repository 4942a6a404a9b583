/*
 * Tests the distributor centre against the ShopServer that Backend.start returns, with order 1
 * marked paid before every test. Pages are opened and read through the static helpers imported
 * from Pages. The route fenxiao/pages dispatches to a member, apply or waiting fragment, which
 * dispatched finds. Tabbed lists are read through listOf and loaded, which wait until every row is
 * laid out so rows can be counted by child views. Tests change server state either directly
 * through server.store() or through the app's own API, then check what the pages show.
 */
package com.galdaria.xcx.distributor;

import static com.galdaria.xcx.distributor.Pages.logIn;
import static com.galdaria.xcx.distributor.Pages.next;
import static com.galdaria.xcx.distributor.Pages.open;
import static com.galdaria.xcx.distributor.Pages.shows;
import static com.galdaria.xcx.distributor.Pages.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.distributor2.DistributorMemberFragment;
import com.galdaria.xcx.view.distributor2.DistributorUnapplyFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import dlzh.jinyu151582020.jy.R;
import dlzh.jinyu151582020.jy.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The distributor centre of the seed's distributor 1, whose referral 2 bought order 1 (76.40, 10% share). */
@RunWith(RobolectricTestRunner.class)
public class DistributorTest {
    /**
     * Kept so tests can change the seed directly: ship an order or edit the shop's distributor
     * config.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Order 1 is paid but not yet received; the tests that need its share as withdrawable call
        // settleOrder first.
        server.store().markPaid("1");
    }

    /** Order 1 is shipped and its buyer confirms receipt, which settles the 7.64 share. */
    private void settleOrder() {
        server.store().ship("1");
        // Receipt goes through the app's own API: the route "order_SignOrder" fills its parameter
        // names with "2" and "1" in that order, and blockingFirst waits for the answer so the
        // share is settled before the test goes on.
        ApiRepository.getApi().requestJson(ApiRouter.getInstance().buildParams("order_SignOrder", "2", "1")).blockingFirst();
    }

    private static Fragment dispatched(Fragment dispatch) {
        // The dispatch page places its chosen fragment as a child in R.id.content; the wait covers
        // the time until it is added.
        Backend.waitFor(() -> dispatch.getChildFragmentManager().findFragmentById(R.id.content) != null);
        return dispatch.getChildFragmentManager().findFragmentById(R.id.content);
    }

    private static String routeOf(Intent intent) {
        return intent.getStringExtra("routerPath");
    }

    private static Intent started() {
        // Waits on peek and then takes the intent, so each call consumes one recorded start.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The list of a tab once its answer is shown (the status view's loading child gone). */
    private static RecyclerView listOf(Fragment host, ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        // FragmentPagerAdapter's tag for the page at position tab.
        String tag = "android:switcher:" + pager.getId() + ":" + tab;
        Backend.waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return loaded(host.getChildFragmentManager().findFragmentByTag(tag));
    }

    private static RecyclerView loaded(Fragment page) {
        ViewGroup status = page.getView().findViewById(R.id.stateView);
        // Waits for the status view to have more than one child with its last one hidden; while
        // only the loading child is in place the loop keeps waiting.
        Backend.waitFor(() -> status.getChildCount() > 1 && status.getChildAt(status.getChildCount() - 1).getVisibility() == View.GONE);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Then all rows must be laid out, so tests can count rows by child views; an empty answer
        // passes at once with 0 rows.
        Backend.waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void dispatchShowsAMemberTheCentreAndOthersTheApplyPage() {
        logIn("1");
        Fragment member = dispatched(open("fenxiao/pages", ""));
        assertTrue(member instanceof DistributorMemberFragment);
        waitShows(member.getView(), "小金鱼");
        // Distributor 1 is a member whose referrer shows as "总店".
        assertTrue(shows(member.getView(), "推荐人: 总店"));

        // The same test switches to user 2, who has not applied, and gets the apply page.
        logIn("2");
        Fragment other = dispatched(open("fenxiao/pages", ""));
        assertTrue(other instanceof DistributorUnapplyFragment);
        assertTrue(shows(other.getView(), "您还不是分销商"));
        other.getView().findViewById(R.id.applyBtn).performClick();
        // The apply button starts a route by path rather than showing the form in place.
        assertEquals("/fragment/DistributorApplyFragment", routeOf(started()));
    }

    @Test
    public void applyingNeedsANameAndTheAgreementThenJoinsAtOnce() {
        logIn("2");
        Fragment apply = open("fenxiao/pages/apply", "");
        View v = apply.getView();
        waitShows(v, "小金鱼");
        v.findViewById(R.id.applyBtn).performClick();
        // A missing name is reported first, and the agreement is checked only once a name is
        // typed.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(v, R.id.realNameEditText, "李四");
        type(v, R.id.memberPhone, "13800000002");
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("请先阅读并确定", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.agreementTextView).performClick();
        // The agreement opens as a child DialogFragment tagged "protocolDialog", and its ok button
        // ticks the checkbox.
        Backend.waitFor(() -> apply.getChildFragmentManager().findFragmentByTag("protocolDialog") != null);
        View dialog = ((DialogFragment) apply.getChildFragmentManager().findFragmentByTag("protocolDialog")).requireView();
        assertTrue(((TextView) dialog.findViewById(R.id.contentTextView)).getText().toString().contains("分销商协议"));
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(((CheckBox) v.findViewById(R.id.checkBox)).isChecked());

        v.findViewById(R.id.applyBtn).performClick();
        // With the seed config an applicant becomes a member at once, and fenxiao/pages then
        // dispatches to the member fragment.
        assertEquals("/fragment/DistribeMemberFragment", routeOf(started()));
        assertTrue(dispatched(open("fenxiao/pages", "")) instanceof DistributorMemberFragment);
    }

    @Test
    public void aShopThatReviewsApplicationsLeavesTheApplicantWaiting() {
        // Setting share_condition to 1 in the server's distributor config makes applications wait
        // for review.
        server.store().conf().getAsJsonObject("distributor").addProperty("share_condition", 1);
        logIn("2");
        View v = open("fenxiao/pages/apply", "").getView();
        waitShows(v, "小金鱼");
        type(v, R.id.realNameEditText, "李四");
        type(v, R.id.memberPhone, "13800000002");
        ((CheckBox) v.findViewById(R.id.checkBox)).setChecked(true);
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("/fragment/DistributorWaitFragment", routeOf(started()));
        Fragment waiting = dispatched(open("fenxiao/pages", ""));
        assertTrue(shows(waiting.getView(), "您的申请正在审核中"));
    }

    @Test
    public void memberCentreAndCommission() {
        settleOrder();
        logIn("1");
        View centre = open("fenxiao/pages/member", "").getView();
        // 7.64 is 10% of order 1's 76.40, withdrawable once settleOrder has run.
        waitShows(centre, "可提现佣金: 7.64元");
        assertTrue(shows(centre, "1人"));
        centre.findViewById(R.id.totalPriceView).performClick();
        View money = next().getView();
        waitShows(money, "已提现佣金");
        assertTrue(shows(money, "7.64元"));
    }

    @Test
    public void withdrawChecksAmountTypeAndAccountThenLowersTheBalanceAndIsListed() {
        settleOrder();
        logIn("1");
        View centre = open("fenxiao/pages/member", "").getView();
        waitShows(centre, "可提现佣金: 7.64元");
        centre.findViewById(R.id.cashBtn).performClick();
        Fragment cash = next();
        View v = cash.getView();
        waitShows(v, "账户剩余金额: 7.64元");
        // Checks come in a fixed order: an empty amount, more than the 7.64 balance (8), less than
        // the 1.0 minimum (0.5), then no method chosen with a valid 5.
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(v, R.id.moneyNumberView, "8");
        v.findViewById(R.id.applyBtn).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现金额不能超过7.64元"));
        type(v, R.id.moneyNumberView, "0.5");
        v.findViewById(R.id.applyBtn).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现金额不能低于1.0元"));
        type(v, R.id.moneyNumberView, "5");
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        // A lone "." counts as no amount rather than failing to parse.
        type(v, R.id.moneyNumberView, ".");
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(v, R.id.moneyNumberView, "5");

        v.findViewById(R.id.bankPaytView).performClick();
        // Choosing bank transfer adds the bank fields, which then take part in the checks.
        Backend.waitFor(() -> v.findViewById(R.id.bankEditView) != null);
        v.findViewById(R.id.applyBtn).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.realNameEditText, "小金");
        type(v, R.id.accountET, "6222000011112222");
        v.findViewById(R.id.applyBtn).performClick();
        // Name and account filled in but the bank name empty is still refused.
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());

        // WeChat: the first tap asks WeChat to log in; its answer names the account, the next tap applies
        v.findViewById(R.id.wxPayView).performClick();
        Backend.waitFor(() -> v.findViewById(R.id.bankEditView) == null);
        type(v, R.id.realNameEditText, "小金");
        type(v, R.id.accountET, "jin@example.com");
        v.findViewById(R.id.applyBtn).performClick();
        // The first tap under WeChat does not apply, so the page stays open.
        assertFalse(cash.requireActivity().isFinishing());
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // Backend.weChatAnswer delivers the login response to the page through WXEntryActivity.
        Backend.weChatAnswer(cash.requireActivity(), WXEntryActivity.class, answer);
        v.findViewById(R.id.applyBtn).performClick();
        Backend.waitFor(() -> cash.requireActivity().isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The balance drops by the amount applied for: 7.64 - 5 = 2.64.
        waitShows(centre, "可提现佣金: 2.64元");

        centre.findViewById(R.id.moneyDetailedView).performClick();
        Fragment records = next();
        ViewPager pager = records.getView().findViewById(R.id.viewPager);
        RecyclerView all = listOf(records, pager, 0);
        // The all-records tab lists the one withdrawal as "待审核", while tab 2 stays empty.
        assertEquals(1, all.getChildCount());
        assertTrue(shows(all, "5.00元"));
        assertTrue(shows(all, "提现到微信 jin@example.com"));
        assertTrue(shows(all, "待审核"));
        assertEquals(0, listOf(records, pager, 2).getChildCount());
    }

    @Test
    public void referralOrdersByStatusAndTheTeam() {
        logIn("1");
        View centre = open("fenxiao/pages/member", "").getView();
        waitShows(centre, "1人");
        centre.findViewById(R.id.orderShareMoneyView).performClick();
        Fragment orders = next();
        ViewPager pager = orders.getView().findViewById(R.id.viewPager);
        RecyclerView all = listOf(orders, pager, 0);
        // Without settleOrder the referral's order is still listed with its 7.64 share, in the all
        // tab and tab 1 but not tab 2.
        assertEquals(1, all.getChildCount());
        assertTrue(shows(all, "金卡会员"));
        assertTrue(shows(all, "佣金: 7.64元"));
        assertEquals(1, listOf(orders, pager, 1).getChildCount());
        assertEquals(0, listOf(orders, pager, 2).getChildCount());

        centre.findViewById(R.id.teamCountView).performClick();
        Fragment team = next();
        Backend.waitFor(() -> !team.getChildFragmentManager().getFragments().isEmpty());
        // The team page's first child fragment holds the first-level list, with distributor 1's
        // single referral.
        RecyclerView first = loaded(team.getChildFragmentManager().getFragments().get(0));
        assertEquals(1, first.getChildCount());
        assertTrue(shows(first, "金卡会员"));
        assertTrue(shows(team.getView(), "一级(1)"));
        assertTrue(shows(team.getView(), "二级(0)"));
    }

    @Test
    public void shareCodeShowsAQrCodeOfTheMembersReferralCode() throws Exception {
        logIn("1");
        ImageView code = open("fenxiao/pages/qrcode", "").getView().findViewById(R.id.qrcodeImg);
        Backend.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Reads the image's ARGB pixels row by row into one array so ZXing can binarize and decode
        // them; the code must decode to "1".
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
    }
}
