/*
 * Checks the push wiring by sending the broadcasts that the push services deliver, then watching
 * the backend store and the activities that get started. A registration broadcast carries the HMS
 * token as UTF-8 bytes, and only the first non-empty token must reach the server, with the stored
 * value hw_updata_token at 200 marking the upload. Notification taps arrive as the JPush opened
 * broadcast with a JSON extra. The tap helper builds the web activity from the intent the receiver
 * started, so later checks see only what that activity itself starts.
 */
package com.galdaria.xcx.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.ShopServer;

import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.view.push.PushH5Activity;

import dlzh.jinyu151582020.jy.R;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: the HMS token goes to the server; a notification tap opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Backend of the current test, read for the push tokens it received.
     */
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** What HMS Core sends the app's receiver when it hands out a token. */
    void hmsToken(String token) {
        // The token is sent as UTF-8 bytes under device_token, not as a string.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("device_token", token.getBytes(StandardCharsets.UTF_8)));
        // Gives the broadcast one waitFor pass before the caller checks the results.
        Backend.waitFor(() -> true);
    }

    @Test
    public void anHmsTokenIsSentToTheServerOnceAndAnEmptyOneNever() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The empty token goes first; the one-element list below shows it was never sent.
        hmsToken("");
        hmsToken("hw-token-1");
        // Waiting on the stored 200 rather than on the store keeps the list from being read before
        // the upload has finished.
        Backend.waitFor(() -> SpUtils.getInstance().getInt("hw_updata_token") == 200);
        assertEquals(Collections.singletonList("hw-token-1"), server.store().pushTokens());
        hmsToken("hw-token-2");
        // A skipped upload changes no state that could be waited on, so a fixed pause gives a
        // wrong second send time to show up.
        Thread.sleep(500);
        assertEquals(Collections.singletonList("hw-token-1"), server.store().pushTokens());
    }

    /** What the JPush service sends when the user taps a notification. */
    ActivityController<PushH5Activity> tap(String extras) {
        // The extra is a JSON string, and its action field decides whether a page opens.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras));
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Taking the intent off the queue leaves the next getNextStartedActivity call free to see
        // only what the page starts.
        return Robolectric.buildActivity(PushH5Activity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void aTapOpensItsPageBackGoesHomeOnlyWhenTheAppWasNotOpenAndNoActionOpensNothing() {
        // No MainActivity exists yet in this part, so back from the page is expected to start the
        // main screen.
        ActivityController<PushH5Activity> opened = tap("{\"action\":\"H5\",\"url\":\"" + WebTest.PAGE + "\"}");
        PushH5Activity page = opened.get();
        assertEquals(WebTest.PAGE, shadowOf(WebTest.browser(page)).getLastLoadedUrl());
        page.findViewById(R.id.toolBarBack).performClick();
        assertTrue(page.isFinishing());
        opened.destroy();
        assertTrue(shadowOf(WebTest.browser(page)).wasDestroyCalled());
        // The intent queued by back must name MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With MainActivity now set up, back only finishes the page and starts nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        page = tap("{\"action\":\"H5\",\"url\":\"" + WebTest.PAGE + "\"}").get();
        page.findViewById(R.id.toolBarBack).performClick();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same URL without an action opens nothing.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"url\":\"" + WebTest.PAGE + "\"}"));
        Backend.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());

        // An HMS click broadcast with no extras starts nothing either.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK"));
        Backend.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
