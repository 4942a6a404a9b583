package com.galdaria.xcx.testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import backend.ShopServer;
import dlzh.jinyu151582020.jy.R;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on the port of the app's main_url, with a fresh store for every test,
 * and waits for the app's answers by running the main looper.
 */
public final class Backend {
    private static ShopServer server;

    private Backend() {
    }

    public static synchronized ShopServer start() throws Exception {
        if (server != null) server.stop();
        server = new ShopServer();
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.main_url)).getPort());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
