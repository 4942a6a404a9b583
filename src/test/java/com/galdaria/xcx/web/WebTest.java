/*
 * Exercises web pages that carry the edou JavaScript bridge, together with the QR scanner and the
 * share popup, against the local backend. Pages are opened through RouteNavigator. The started
 * helper turns the next started intent into a real activity and keeps its controller, so a test
 * can destroy it later. Tests call bridge methods directly on the registered interface and read
 * the replies as the last JavaScript the shadow WebView evaluated. WeChat share, login and pay are
 * checked by counting the SDK's signature-failure log lines. The scan helper plays both the
 * scanner user and a one-picture album provider.
 */
package com.galdaria.xcx.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ShopServer;

import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.sdk.ShareHelper;
import com.galdaria.xcx.view.QRCodeScannerActivity;
import com.galdaria.xcx.view.account.RegisterActivity;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import dlzh.jinyu151582020.jy.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Web pages with the "edou" bridge, QR scan and share. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * PushTest also uses this as the page a notification opens.
     */
    static final String PAGE = "http://localhost:18765/app/page/agreement.html";
    /**
     * Message the WeChat SDK logs when it refuses a request; each refusal adds one such line.
     */
    static final String WX_FAIL = "sendReq failed for wechat app signature check failed";
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the activity that started last, kept so a test can destroy it and check that
     * its WebView was destroyed too.
     */
    private ActivityController<?> last;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logs are cleared so that wechatRefused counts only this test's refusals.
        ShadowLog.clear();
    }

    <T extends Activity> T started(Class<T> cls) {
        // Takes the next started intent off the queue, fails if it names another class, then
        // builds and sets up that activity from it.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        last = controller;
        return controller.get();
    }

    /** Opens a web link the way a home widget's item does. */
    PageManagerActivity openWeb() {
        ListItemModel item = new ListItemModel();
        // Uses the mini-app web route with an id, a title and the page URL as parameters.
        item.setUrl("/mini_app/pages/web/index?id=0&name=协议&url=" + PAGE);
        RouteNavigator.openRouteModel(item);
        return started(PageManagerActivity.class);
    }

    static Browser browser(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    static BrowserJsBridge bridge(Browser web) {
        // The bridge is looked up by the name edou, under which the page exposes it to JavaScript.
        return (BrowserJsBridge) shadowOf(web).getJavascriptInterface("edou");
    }

    static PopupWindow popup() {
        // The shadow keeps the latest popup for the whole application, so this can still return a
        // popup from an earlier step.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The share channels the latest popup shows, by title. */
    static Map<String, View> channels() {
        // Waits until the popup is showing and its icons exist, which means the channel list has
        // been filled.
        Backend.waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.iconView) != null);
        RecyclerView list = popup().getContentView().findViewById(R.id.shareLayout);
        Map<String, View> items = new LinkedHashMap<>();
        // Only children the RecyclerView has laid out are read. Titles are the keys, so a
        // duplicate title keeps the later view, and insertion order keeps the display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            items.put(((TextView) list.getChildAt(i).findViewById(R.id.titleView)).getText().toString(), list.getChildAt(i));
        }
        return items;
    }

    static boolean wechatRefused(int times) {
        // Uses at least, not exactly, so a test can wait for its n-th refusal while the earlier
        // ones in the same test still count.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> WX_FAIL.equals(l.msg)).count() >= times;
    }

    @Test
    public void aWebLinkLoadsItsPageWithTheBridgeBackWalksHistoryAndShareOpensTheDialog() {
        PageManagerActivity activity = openWeb();
        Browser web = browser(activity);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertNotNull(bridge(web));

        // With two history entries, back moves to the previous entry instead of finishing.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory("http://localhost:18765/app/page/ppolicy.html");
        activity.onBackPressed();
        assertEquals(PAGE, web.getUrl());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.shareView).performClick();
        // Share first asks the page for its description through JavaScript, and the test answers
        // that call itself.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.edou.onWebSiteDescription"));
        bridge(web).onWebSiteDescription("金鱼小店用户协议", "用户协议");
        Map<String, View> channels = channels();
        // A toolbar share offers five channels, while a bridge share below offers two.
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "Q空间", "微博"), new ArrayList<>(channels.keySet()));
        // The popup is captured before the click, because choosing a channel dismisses it.
        PopupWindow popup = popup();
        channels.get("微信").performClick();
        Backend.waitFor(() -> wechatRefused(1));
        assertFalse(popup.isShowing());

        // With one history entry left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        last.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void aWebTabShowsItsPageAndThePageHidesTheTabBar() {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", "web");
        tab.addProperty("name", "协议");
        tab.addProperty("url", "/mini_app/pages/web/index?id=0&name=用户协议&url=" + PAGE);
        tab.addProperty("tabbar_icon", "@img/tab_web.png");
        tab.addProperty("tabbar_select_icon", "@img/tab_web_on.png");
        // The web tab is added to the server config before MainActivity is set up, so the first
        // config load already includes it.
        server.store().conf().getAsJsonObject("tabbar").getAsJsonArray("list").add(tab);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        View tabLayout = activity.findViewById(R.id.mainTabLayout);
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        // Five pages means the added web tab comes last, at index 4.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(4);
        Fragment page = (Fragment) activity.getCurrentFragment();
        Backend.waitFor(() -> page.getView() != null);
        Browser web = page.getView().findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The toolbar title comes from the name parameter inside the url, not from the tab's own
        // name.
        assertEquals("用户协议", ((TextView) page.getView().findViewById(R.id.toolBarTitle)).getText().toString());

        // The page can hide and show the main tab bar through the bridge; each change is awaited
        // before the check.
        bridge(web).controlAppBottomBar(false);
        Backend.waitFor(() -> tabLayout.getVisibility() == View.GONE);
        bridge(web).controlAppBottomBar(true);
        Backend.waitFor(() -> tabLayout.getVisibility() == View.VISIBLE);
        main.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /** A QR picture holding the text, or a blank one when text is null. */
    static String picture(String text) throws Exception {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A 240-square BitMatrix with no bits set gives an all-white picture that holds no code.
        BitMatrix m = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // Set bits are drawn black and all other pixels white.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        // Written to a temporary PNG so the album provider can hand the scanner the path of a real
        // file.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** The phone's album, holding the one picture the user picks. */
    public static class Album extends ContentProvider {
        /**
         * File path returned by every query; scan sets it before the provider is created.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Returns one row holding the path, whatever the uri or the filter.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The scanner the host started: the user picks the picture from the album; its result goes back to the host. */
    Intent scan(Activity host, String picturePath) {
        // The host has already started the scanner; its intent is kept so the result can be sent
        // back to the host against that intent.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, open).setup().get();
        // Tapping the album button starts the picker for a result, and that request is answered
        // with a media uri that Album serves.
        scanner.findViewById(R.id.albumView).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        Album.path = picturePath;
        // Registered under the media authority so the scanner's query reaches Album.
        Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
        // Album ignores the uri, so the id appended here plays no part in the result.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The scanner finishes once it has decoded the picture, or failed to find a code in it.
        Backend.waitFor(scanner::isFinishing);
        // The scanner's result is handed to the host here against the intent the host started.
        shadowOf(host).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(scanner).getResultIntent();
    }

    @Test
    public void thePageScansAPictureAndGetsItsTextBackAPictureWithoutCodeSendsNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PageManagerActivity activity = openWeb();
        Browser web = browser(activity);
        // onScan names the page function that receives the scanned text.
        bridge(web).qrcoder("", "onScan");
        assertEquals("REF-1001", scan(activity, picture("REF-1001")).getStringExtra("code"));
        Backend.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.onScan('REF-1001')"));

        // Recorded so the test can show that a scan with no code evaluates nothing new.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        bridge(web).qrcoder("", "onScanAgain");
        assertNull(scan(activity, picture(null)).getStringExtra("code"));
        // Gives any callback one waitFor pass before the comparison.
        Backend.waitFor(() -> true);
        assertEquals(before, shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void registerScansTheReferrersCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RouteNavigator.openRegister(1);
        RegisterActivity register = started(RegisterActivity.class);
        // The camera button starts the scanner, and the scanned text must end up in the referrer
        // code field.
        register.findViewById(R.id.cameraImg).performClick();
        scan(register, picture("13800000001"));
        assertEquals("13800000001", ((TextView) register.findViewById(R.id.codeView)).getText().toString());
    }

    @Test
    public void bridgeShareOffersTheWechatChannelsAndShareLoginAndPayEndAtTheMissingWechatAppAndWechatsPayAnswerIsCalledBack() {
        PageManagerActivity activity = openWeb();
        Browser web = browser(activity);
        BrowserJsBridge bridge = bridge(web);
        // A share from the page offers only the two WeChat channels.
        bridge.share(null, "新鲜水果", "http://localhost:18765/app/img/banner1.png", PAGE, "金鱼小店", "onShare");
        Map<String, View> channels = channels();
        assertEquals(Arrays.asList("微信", "朋友圈"), new ArrayList<>(channels.keySet()));
        channels.get("朋友圈").performClick();
        // ShareHelper keeps the callback name that the share result is reported to.
        assertEquals("onShare", ShareHelper.getInstance().getCallbackMethod());
        Backend.waitFor(() -> wechatRefused(1));

        // Each WeChat call adds one refusal, so the count climbs to 2, 3 and 4, showing that each
        // call reached the SDK.
        bridge.shareMusic("WEIXIN", "歌", "店歌", "http://localhost:18765/app/img/logo.png", "http://localhost:18765/m.mp3", PAGE, "onMusic");
        Backend.waitFor(() -> wechatRefused(2));
        bridge.logon("WEIXIN", PAGE, "onLogon");
        Backend.waitFor(() -> wechatRefused(3));
        bridge.pay("WEIXIN", "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1\",\"prepayid\":\"p1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}", "onPay");
        Backend.waitFor(() -> wechatRefused(4));
        // Sends WeChat's pay reply with code -2, which reaches onPay as a string.
        Backend.weChatPayAnswer(activity, -2);
        Backend.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.onPay('-2')"));
        // None of these calls started an activity.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
