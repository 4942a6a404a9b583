package com.galdaria.xcx.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdaria.xcx.testing.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: the backend stand-in called directly to set up a test, the next started screen, and a view's texts. */
final class Shop {
    /**
     * Route and query are pasted into the URL unencoded, so callers pass values that are already
     * URL-safe. The whole answer must be one JSON object, or getAsJsonObject throws.
     */
    static JsonObject call(String route, String query) throws Exception {
        URL url = new URL("http://localhost:18765/app/index.php?i=2&do=" + route + "&" + query);
        try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** An unpaid order of user 2 for two 2.5kg apples (29.90 each), delivered to Guangzhou Tianhe; returns its id. */
    static String order() throws Exception {
        // Fails with an exception, not an assertion, if the answer has no info.order_id.
        return call("Order_CreateOrder", "buyer_id=2&consigner=Li&phone=13800000002&address=Road1&area=440106&sku_id=1:11:2")
                .getAsJsonObject("info").get("order_id").getAsString();
    }

    /** Logs user 2 in and forgets screens started by earlier tests. */
    static backend.ShopServer start() throws Exception {
        backend.ShopServer server = Backend.start();
        com.galdaria.xcx.utils.SpUtils.getInstance().put("uid", "2");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return server;
    }

    /**
     * peek waits without consuming; the get then removes the intent, so a second call waits for
     * the next screen started.
     */
    static Intent started() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown under the view, joined by "|". */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        // A hidden view skips its whole subtree. Each text is followed by "|", so a group showing
        // "A" then "B" gives "A|B|".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Asserts that the view shows each of the texts. */
    static void shows(View v, String... parts) {
        String all = text(v);
        // The search runs over the joined string, so a part spans two views only if it contains
        // the "|".
        for (String part : parts) if (!all.contains(part)) throw new AssertionError("no " + part + " in " + all);
    }

    /** Whether a shown dialog has the text. */
    static boolean dialogShows(String part) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(part)) return true;
        return false;
    }

    /** Clicks the first shown view under root whose text is exactly the given one. */
    static void click(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches substrings regardless of case, hence the exact check. Every
        // match is cast to TextView. isShown also requires visible ancestors.
        for (View v : found) if (((TextView) v).getText().toString().equals(text) && v.isShown()) { v.performClick(); return; }
        throw new AssertionError("no view shows " + text + " in " + text(root));
    }
}
