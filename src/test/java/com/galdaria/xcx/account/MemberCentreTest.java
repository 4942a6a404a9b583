/*
 * Covers the personal centre as guest and member, the about, agreement and privacy pages, the home
 * form widget's web form, and the app update dialog, download and install, under Robolectric
 * against the server started before each test. It reuses AccountTest's static helpers for tabs,
 * menu rows and started intents, and adds lookups for shown text and the showing dialog. Update
 * tests first edit the app_version object in the server's config so that a newer version is
 * offered; confirmUpdate then drives the dialog and builds AppUpdateService from the intent it
 * started, leaving main set for results sent back to the activity.
 */
package com.galdaria.xcx.account;

import static com.galdaria.xcx.account.AccountTest.flags;
import static com.galdaria.xcx.account.AccountTest.mainOnTab;
import static com.galdaria.xcx.account.AccountTest.next;
import static com.galdaria.xcx.account.AccountTest.nextIntent;
import static com.galdaria.xcx.account.AccountTest.personalList;
import static com.galdaria.xcx.account.AccountTest.row;
import static com.galdaria.xcx.account.AccountTest.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.ShopServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.widget.EditFormModel;
import com.galdaria.xcx.model.widget.MemberInfoModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.service.AppUpdateService;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.view.PrivacyProtocolActivity;
import com.galdaria.xcx.view.account.LogonActivity;
import com.galdaria.xcx.view.account.MemberProtocolActivity;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;
import com.google.gson.JsonObject;
import dlzh.jinyu151582020.jy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Personal centre, about, agreement and privacy, web form, app update. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    private ShopServer server;
    /**
     * Set only by confirmUpdate, so that a test can deliver the settings page's result to the
     * MainActivity that asked for it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring
     * case. The first match is returned as a TextView, or null when there is none.
     */
    static TextView shownText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    static Dialog latestDialog() {
        // Requires that the newest dialog is showing, not only created.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGuestSeesTheServersMenuAndIsAskedToLogIn() {
        RecyclerView list = personalList(mainOnTab(3));
        assertEquals("未登录", ((TextView) list.findViewById(R.id.userName)).getText().toString());
        // A guest gets the server's menu in its order, without the logout and unbundlePhone
        // entries that a member sees.
        assertEquals(List.of("order", "address", "coupon", "follow", "fenxiao", "kjm", "kjo", "jfshop", "about", "privacy", "protocol"), flags(list));
        // Coupon is a member entry, so a guest who taps it is sent to login.
        row(list, "coupon").performClick();
        next(LogonActivity.class);
    }

    @Test
    public void aMemberSeesHisNameAndBadgesAndEachEntryOpensItsPage() {
        server.store().markPaid("1");
        saveUser("2", "金卡会员", "13800000002");
        RecyclerView list = personalList(mainOnTab(3));
        TextView name = list.findViewById(R.id.userName);
        TextView shipping = list.findViewById(R.id.badge2);
        Backend.waitFor(() -> shipping.getVisibility() == View.VISIBLE);
        assertEquals("金卡会员", name.getText().toString());
        assertEquals("1", shipping.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.badge1).getVisibility());
        List<String> opened = new ArrayList<>();
        // Every flag except logout is clicked in turn; each click must start one activity, since
        // nextIntent consumes one intent per row.
        for (String flag : flags(list)) {
            if (flag.equals("logout")) continue;
            row(list, flag).performClick();
            Intent i = nextIntent();
            String path = i.getStringExtra("routerPath");
            // Builds flag, class name with its package stripped by the regex, and routerPath when
            // set, for example about PageManagerActivity /fragment/AboutFragment.
            opened.add(flag + " " + i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (path == null ? "" : " " + path));
        }
        assertEquals(List.of("order PageManagerActivity /fragment/OrderViewPagerFragment", "address AddressListActivity",
                "coupon PageManagerActivity /fragment/MemberCouponFragment", "follow PageManagerActivity /fragment/MemberFavoriteFragment",
                "fenxiao PageManagerActivity /fragment/DistribeFragment", "kjm PageManagerActivity /fragment/MemberBargainFragment",
                "kjo PageManagerActivity /fragment/MemberBargainOrdersFragment", "jfshop PageManagerActivity /fragment/IntegralMallFragment",
                "about PageManagerActivity /fragment/AboutFragment", "privacy PrivacyProtocolActivity", "protocol PrivacyProtocolActivity",
                "unbundlePhone SetPasswordActivity"), opened);
    }

    @Test
    public void aboutShowsTheAppName() {
        saveUser("2", "金卡会员", "13800000002");
        row(personalList(mainOnTab(3)), "about").performClick();
        // PageManagerActivity adds its content fragment under the tag page; that view holds the
        // toolbar and the about text.
        View page = next(PageManagerActivity.class).getSupportFragmentManager().findFragmentByTag("page").getView();
        assertEquals("关于", ((TextView) page.findViewById(R.id.toolBarTitle)).getText().toString());
        // The app_name resource must appear in some text on the page.
        assertTrue(shownText(page, RuntimeEnvironment.getApplication().getString(R.string.app_name)) != null);
    }

    @Test
    public void agreementAndPrivacyPagesShowTheServersLinks() {
        RecyclerView list = personalList(mainOnTab(3));
        row(list, "privacy").performClick();
        PrivacyProtocolActivity privacy = next(PrivacyProtocolActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.titleView)).getText().toString());
        // Each page must load the server's link on localhost:18765, the host and port used for
        // every server URL here.
        assertEquals("http://localhost:18765/app/page/ppolicy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        row(list, "protocol").performClick();
        PrivacyProtocolActivity protocol = next(PrivacyProtocolActivity.class);
        assertEquals("http://localhost:18765/app/page/agreement.html", shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
        RouteNavigator.openLogon();
        // The member agreement is reached from the login page and shows a string resource, not a
        // web page.
        next(LogonActivity.class).findViewById(R.id.memberProtocl).performClick();
        MemberProtocolActivity member = next(MemberProtocolActivity.class);
        assertEquals(member.getString(R.string.member_protocol), ((TextView) member.findViewById(R.id.memberProtocolTxt)).getText().toString());
    }

    @Test
    public void theHomeFormWidgetOpensTheFormAndItsResultShowsTheSuccessDialog() throws Exception {
        saveUser("1", "小金鱼", "13800000001");
        MainActivity main = mainOnTab(0);
        // Index 0 needs no tap; the home list is the current fragment's recycler_view.
        RecyclerView home = ((Fragment) main.getCurrentFragment()).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        List<?> data = ((BaseQuickAdapter<?, ?>) home.getAdapter()).getData();
        // Scans for the first EditFormModel row; if there is none, indexing runs past the list and
        // throws.
        int pos = 0;
        while (!(((RecyclerMultiData) data.get(pos)).getModel() instanceof EditFormModel)) pos++;
        int at = pos;
        home.scrollToPosition(at);
        Backend.waitFor(() -> home.findViewHolderForAdapterPosition(at) != null);
        home.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.formImg).performClick();
        // The controller is kept so the page can be destroyed at the end and the web view's
        // teardown checked.
        ActivityController<PageManagerActivity> controller = Robolectric.buildActivity(PageManagerActivity.class, nextIntent()).setup();
        PageManagerActivity page = controller.get();
        View form = page.getSupportFragmentManager().findFragmentByTag("page").getView();
        TextView title = form.findViewById(R.id.toolBarTitle);
        Backend.waitFor(() -> "在线留言".equals(title.getText().toString()));
        Browser web = form.findViewById(R.id.webview);
        // The form URL carries the form id and the stored uid 1.
        assertEquals("http://localhost:18765/app/index.php?i=2&do=edit_form&id=1&uid=1", shadowOf(web).getLastLoadedUrl());
        // JavascriptInterface methods are called off the main thread, so the bridge is called from
        // a separate thread; join lets the call finish before the dialog is looked for.
        Thread js = new Thread(() -> ((BrowserJsBridge) shadowOf(web).getJavascriptInterface("edou")).onFormResult(1));
        js.start();
        js.join();
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(shownText(dialog, "提交成功") != null);
        shownText(dialog, "确定").performClick();
        // Confirming the success dialog finishes the form page; destroying that activity must also
        // destroy its web view.
        assertTrue(page.isFinishing());
        controller.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /**
     * Edits the app_version object found in store().conf(): version number 2 and name 1.1. The
     * object is returned so a test can change more fields, such as path.
     */
    private JsonObject newVersion() {
        JsonObject v = server.store().conf().getAsJsonObject("app_version");
        v.addProperty("v_no", 2);
        v.addProperty("app_version", "1.1");
        return v;
    }

    /** MainActivity shows the update dialog; confirming with storage allowed starts the update service. */
    private AppUpdateService confirmUpdate() {
        // Assigns the field so that a caller can send activity results back to this MainActivity.
        main = mainOnTab(0);
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(shownText(dialog, "版本更新") != null);
        // Write storage is granted before confirming, so the update button goes on to start the
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shownText(dialog, "立即更新").performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // External storage is set as mounted, rooted at the parent of the public Downloads folder,
        // before the service is created. startCommand(0, 1) then runs onStartCommand with flags 0
        // and start id 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        return Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() {
        newVersion();
        AppUpdateService service = confirmUpdate();
        // After the download, the first activity started is the unknown sources settings page;
        // returning RESULT_OK from it to main leads to the installer intent.
        Intent settings = nextIntent();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The downloaded file is named after the app's package plus .apk and must not be empty.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dlzh.jinyu151582020.jy.apk");
        assertTrue(apk.length() > 0);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = nextIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI through the app's fileprovider authority under its
        // download path, not a file path.
        assertEquals("content://dlzh.jinyu151582020.jy.fileprovider/download/Download/dlzh.jinyu151582020.jy.apk", install.getData().toString());
    }

    @Test
    public void theSameVersionShowsNoDialogAndADownloadErrorInstallsNothing() throws Exception {
        mainOnTab(0);
        // Waits a fixed 1.5 seconds after startup so that a version check against the unchanged
        // config has time to show a dialog if it were going to.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
        // Points the download at a path the server does not serve; the service must stop itself
        // and start neither settings nor installer.
        newVersion().addProperty("path", "http://localhost:18765/app/apk/missing.apk");
        AppUpdateService service = confirmUpdate();
        Backend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
