/*
 * Drives the account flows end to end under Robolectric against the shop server started before
 * each test: login from a gated tab and from its route, login field and server errors,
 * registration with a scanned referrer, password reset, SMS code rules, phone change, logout and a
 * login call from a web page. The static helpers send taps and text, take the next started intent
 * off the application shadow and build that activity from it, so each step hands its page to the
 * next. Captcha and SMS codes are read from server.store(). The session lives in SpUtils under
 * uid, nikeName and mobile, which tests both seed and assert. MemberCentreTest imports several of
 * these helpers.
 */
package com.galdaria.xcx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;
import com.belteto.tablayout.CommonTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.widget.MemberInfoModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;
import com.galdaria.xcx.view.QRCodeScannerActivity;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.account.RegisterActivity;
import com.galdaria.xcx.view.account.SetPasswordActivity;
import com.galdaria.xcx.view.member.PersonalFragment;
import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, change the phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Assigned again before every test; store() gives the captcha, SMS codes and config that the
     * tests type or compare.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * Sends a raw DOWN then UP at local point (0,0) to the view itself instead of calling
     * performClick; it is used on the tab bar's children.
     */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Intent nextIntent() {
        // Waits until some activity start is recorded, then removes it from the queue. Each call
        // consumes exactly one started intent, so a second call waits for the next start.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        // Compares fully qualified class names, then builds and sets up the activity with the
        // recorded intent so that its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition is already true, so the wait ends at its first check; it runs after every
        // click before the caller reads any result.
        Backend.waitFor(() -> true);
    }

    static String toastAfter(Runnable action) {
        // Clearing first stops an older toast with the same text from satisfying the wait; the
        // result is the newest toast shown after the action.
        ShadowToast.reset();
        action.run();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** MainActivity with its tabs loaded, on the tab at the index. */
    static MainActivity mainOnTab(int index) {
        // Taps are sent only once the tab bar has its four children. Index 0 sends no tap and
        // leaves whichever tab setup selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        Backend.waitFor(() -> tabs.getChildCount() == 4);
        if (index > 0) tap(tabs.getChildAt(index));
        return main;
    }

    /** The personal centre's menu list, once the rows have come from the server. */
    static RecyclerView personalList(MainActivity main) {
        // The swap to the personal fragment after a tab tap is not immediate, so both the fragment
        // and its view are awaited before the list is looked up.
        Backend.waitFor(() -> main.getCurrentFragment() instanceof PersonalFragment && ((Fragment) main.getCurrentFragment()).getView() != null);
        RecyclerView list = ((Fragment) main.getCurrentFragment()).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row of the personal centre's menu with the flag, laid out. */
    static View row(RecyclerView list, String flag) {
        // Only rows whose MemberInfoModel has type caidan count as menu entries; the first one
        // with the flag is scrolled to and returned.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object m = ((RecyclerMultiData) data.get(i)).getModel();
            if (m instanceof MemberInfoModel && "caidan".equals(((MemberInfoModel) m).getType()) && flag.equals(((MemberInfoModel) m).getFlag())) {
                int pos = i;
                list.scrollToPosition(pos);
                // Each check measures and lays out the list at a fixed 480x800 so that
                // RecyclerView binds the scrolled-to row; without a layout pass no holder exists
                // for that position.
                Backend.waitFor(() -> {
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 800);
                    return list.findViewHolderForAdapterPosition(pos) != null;
                });
                return list.findViewHolderForAdapterPosition(pos).itemView;
            }
        }
        // Null means no menu row has the flag; the logout test relies on this to show that the row
        // is gone.
        return null;
    }

    /**
     * Same caidan filter as row, in adapter order and keeping duplicates, so callers can compare
     * the exact list or count repeats.
     */
    static List<String> flags(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            Object m = ((RecyclerMultiData) d).getModel();
            if (m instanceof MemberInfoModel && "caidan".equals(((MemberInfoModel) m).getType())) out.add(((MemberInfoModel) m).getFlag());
        }
        return out;
    }

    /**
     * Seeds the session directly, without the login screen, under the same keys the tests read
     * back after a real login.
     */
    static void saveUser(String uid, String nick, String mobile) {
        SpUtils.getInstance().put("uid", uid);
        SpUtils.getInstance().put("nikeName", nick);
        SpUtils.getInstance().put("mobile", mobile);
    }

    /** Opens the login page the way the app does and logs in; returns the page. */
    LogonActivity logIn(String mobile, String password) {
        // The route only records an activity start; next() builds the page from that intent.
        RouteNavigator.openLogon();
        LogonActivity logon = next(LogonActivity.class);
        fillLogin(logon, mobile, password);
        click(logon, R.id.logonBt);
        // Returned unfinished: callers wait on isFinishing for success or read a toast for
        // failure.
        return logon;
    }

    void fillLogin(LogonActivity logon, String mobile, String password) {
        // The captcha is read only after the page has requested one, so the typed code matches the
        // latest issued picture.
        Backend.waitFor(() -> server.store().lastCaptcha() != null);
        type(logon, R.id.phone, mobile);
        type(logon, R.id.password, password);
        type(logon, R.id.codeView, server.store().lastCaptcha());
    }

    /** RegisterActivity's code step: the phone and the SMS code from the stand-in's gateway. */
    void smsStep(RegisterActivity register, String mobile) {
        // Sending must report success before the server's recorded code for this number is typed,
        // so this only works for numbers the page's mode accepts.
        type(register, R.id.phone, mobile);
        assertEquals("发送成功", toastAfter(() -> click(register, R.id.sendCode)));
        type(register, R.id.vCode, server.store().smsCode(mobile));
    }

    @Test
    public void logInFromTheGatedTabOpensIt() {
        // With no uid stored, tab 2 starts LogonActivity rather than showing its page.
        MainActivity main = mainOnTab(2);
        LogonActivity logon = next(LogonActivity.class);
        fillLogin(logon, "13800000001", "123456");
        click(logon, R.id.logonBt);
        Backend.waitFor(logon::isFinishing);
        assertEquals("1", SpUtils.getInstance().getString("uid"));
        assertEquals("小金鱼", SpUtils.getInstance().getString("nikeName"));
        assertEquals("13800000001", SpUtils.getInstance().getString("mobile"));
        // After the login page finishes, the pager is on item 2, the tab the guest tried to open.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        tap(((CommonTabLayout) main.findViewById(R.id.mainTabLayout)).getChildAt(3));
        RecyclerView list = personalList(main);
        // The header name and the privacy row both come with the server's menu; exactly one logout
        // row must be present afterwards.
        Backend.waitFor(() -> list.findViewById(R.id.userName) != null && flags(list).contains("privacy"));
        assertEquals("小金鱼", ((TextView) list.findViewById(R.id.userName)).getText().toString());
        assertEquals(1, Collections.frequency(flags(list), "logout"));
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswers() {
        RouteNavigator.openLogon();
        LogonActivity logon = next(LogonActivity.class);
        // Waiting for the captcha picture to be drawn ensures a captcha was issued before the
        // first attempt.
        Backend.waitFor(() -> ((ImageView) logon.findViewById(R.id.imageCodeView)).getDrawable() != null);
        fillLogin(logon, "12000000001", "123456");
        // This number fails the phone check even though the captcha and password are correct.
        assertEquals("手机号码不正确", toastAfter(() -> click(logon, R.id.logonBt)));
        fillLogin(logon, "13800000001", "123456");
        // Each case changes a single field so that only one check fails: an empty captcha, then a
        // wrong captcha, then a wrong password for a known phone.
        type(logon, R.id.codeView, "");
        assertEquals("请输入验证码", toastAfter(() -> click(logon, R.id.logonBt)));
        type(logon, R.id.codeView, "x");
        assertEquals("图片验证码错误", toastAfter(() -> click(logon, R.id.logonBt)));
        fillLogin(logon, "13800000001", "654321");
        assertEquals("手机号或密码错误", toastAfter(() -> click(logon, R.id.logonBt)));
        // None of the failures closes the page or stores a uid.
        assertFalse(logon.isFinishing());
        assertEquals("", SpUtils.getInstance().getString("uid"));
        // tapping the picture draws a new code
        String first = server.store().lastCaptcha();
        click(logon, R.id.imageCodeView);
        // Passes only once the server has issued a captcha different from the one before the tap.
        Backend.waitFor(() -> !first.equals(server.store().lastCaptcha()));
    }

    @Test
    public void registerWithAScannedReferrerThenLogIn() {
        RouteNavigator.openLogon();
        LogonActivity logon = next(LogonActivity.class);
        click(logon, R.id.register);
        RegisterActivity register = next(RegisterActivity.class);
        // Camera and storage are granted up front, so the camera button leads straight to the
        // scanner intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(register, R.id.cameraImg);
        Intent scan = nextIntent();
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan).setup().get();
        // Reports a decoded 1, then returns the scanner's result code and intent to
        // RegisterActivity against the same request intent, which fills the referrer field.
        scanner.onScanQRCodeSuccess("1");
        shadowOf(register).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("1", ((TextView) register.findViewById(R.id.codeView)).getText().toString());
        smsStep(register, "13900000009");
        click(register, R.id.logonBt);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.password, "abc123");
        click(set, R.id.logonBt);
        // A uid appears once the password step completes; it is kept to check that a later login
        // reaches the same account.
        Backend.waitFor(() -> !SpUtils.getInstance().getString("uid").isEmpty());
        String uid = SpUtils.getInstance().getString("uid");
        // The default nickname is the phone masked in the middle: 13900000009 gives 139****0009.
        assertEquals("139****0009", SpUtils.getInstance().getString("nikeName"));
        // Removing uid ends the session, so logIn goes through the whole login page again.
        SpUtils.getInstance().remove("uid");
        Backend.waitFor(logIn("13900000009", "abc123")::isFinishing);
        assertEquals(uid, SpUtils.getInstance().getString("uid"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        RouteNavigator.openLogon();
        click(next(LogonActivity.class), R.id.forget);
        RegisterActivity register = next(RegisterActivity.class);
        // RegisterActivity also handles reset; the title shows the mode that the forget link
        // chose.
        assertEquals("修改密码", ((TextView) register.findViewById(R.id.titleTxt)).getText().toString());
        smsStep(register, "13800000002");
        click(register, R.id.logonBt);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.password, "newpass");
        assertEquals("修改成功", toastAfter(() -> click(set, R.id.logonBt)));
        // After the reset the old password must be refused and the new one must reach account 2.
        assertEquals("手机号或密码错误", toastAfter(() -> logIn("13800000002", "654321")));
        Backend.waitFor(logIn("13800000002", "newpass")::isFinishing);
        assertEquals("2", SpUtils.getInstance().getString("uid"));
    }

    @Test
    public void smsCodesFollowTheServersRules() {
        // REGISTER mode refuses a code for a number already registered; UPDATE_PWD, below, refuses
        // one not yet registered.
        RouteNavigator.openRegister(RegisterActivity.REGISTER);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.phone, "13800000001");
        assertEquals("该手机号已注册", toastAfter(() -> click(register, R.id.sendCode)));
        smsStep(register, "13900000008");
        // Picks a code that differs from the one sent: 111111 when the real code is 000000,
        // otherwise 000000.
        type(register, R.id.vCode, "000000".equals(server.store().smsCode("13900000008")) ? "111111" : "000000");
        assertEquals("短信验证码错误", toastAfter(() -> click(register, R.id.logonBt)));
        RouteNavigator.openRegister(RegisterActivity.UPDATE_PWD);
        RegisterActivity reset = next(RegisterActivity.class);
        type(reset, R.id.phone, "13900000007");
        assertEquals("该手机号未注册", toastAfter(() -> click(reset, R.id.sendCode)));
    }

    @Test
    public void changePhoneFromThePersonalCentre() {
        saveUser("1", "小金鱼", "13800000001");
        MainActivity main = mainOnTab(3);
        // The unbundlePhone row first opens SetPasswordActivity showing the current phone as a
        // confirm step, then RegisterActivity for the new number.
        row(personalList(main), "unbundlePhone").performClick();
        SetPasswordActivity confirm = next(SetPasswordActivity.class);
        assertEquals("13800000001", ((TextView) confirm.findViewById(R.id.phone)).getText().toString());
        click(confirm, R.id.logonBt);
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("设置新手机号", ((TextView) register.findViewById(R.id.titleTxt)).getText().toString());
        smsStep(register, "13900000001");
        assertEquals("修改成功", toastAfter(() -> click(register, R.id.logonBt)));
        // Account 1 keeps its password, 123456 as in the first test, and is now reached with the
        // new number.
        Backend.waitFor(logIn("13900000001", "123456")::isFinishing);
        assertEquals("1", SpUtils.getInstance().getString("uid"));
    }

    @Test
    public void logOutKeepsTheOldUidAndGatesTabsAgain() {
        saveUser("1", "小金鱼", "13800000001");
        MainActivity main = mainOnTab(3);
        RecyclerView list = personalList(main);
        row(list, "logout").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Presses the positive button of the confirm dialog that the logout row opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> true);
        assertEquals("", SpUtils.getInstance().getString("uid"));
        // Logout empties uid but keeps its value under old_uid.
        assertEquals("1", SpUtils.getInstance().getString("old_uid"));
        // The same list object is reused: the logout row is gone and the header shows the guest
        // label.
        assertNull(row(list, "logout"));
        assertEquals("未登录", ((TextView) list.findViewById(R.id.userName)).getText().toString());
        tap(((CommonTabLayout) main.findViewById(R.id.mainTabLayout)).getChildAt(2));
        // Fails unless the gated tab again starts LogonActivity.
        next(LogonActivity.class);
    }

    @Test
    public void weChatLoginFromAWebPageEndsUnansweredWithoutWeChat() {
        ListItemModel item = new ListItemModel();
        // A route to the web page module whose query carries an id, a title and the agreement page
        // as url.
        item.setUrl("/mini_app/pages/web/index?id=0&name=登录&url=http://localhost:18765/app/page/agreement.html");
        RouteNavigator.openRouteModel(item);
        PageManagerActivity page = next(PageManagerActivity.class);
        // The web view sits in the fragment tagged page; its JS interface named edou is then
        // called directly, as page script would call it, asking to log in with WEIXIN and naming
        // onLogon as the callback.
        Browser web = page.getSupportFragmentManager().findFragmentByTag("page").getView().findViewById(R.id.webview);
        ((BrowserJsBridge) shadowOf(web).getJavascriptInterface("edou")).logon("WEIXIN", "", "onLogon");
        Backend.waitFor(() -> true);
        // The call must start nothing, leave the page open and store no uid.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(page.isFinishing());
        assertTrue(SpUtils.getInstance().getString("uid").isEmpty());
    }
}
