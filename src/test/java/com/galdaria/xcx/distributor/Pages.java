package com.galdaria.xcx.distributor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.testing.Backend;
import com.galdaria.xcx.utils.SpUtils;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the pages of the distributor, points and paid-content areas the way the app's menus and lists do. */
public final class Pages {
    private Pages() {
    }

    /** A seed user logged in, as AppContext.saveUserInfo leaves it. */
    public static void logIn(String uid) {
        // Only uid is stored. Pages that read other saved user fields see them unset.
        SpUtils.getInstance().put("uid", uid);
    }

    /** A page key opened as the app's menus do (RouteNavigator), and the page PageManagerActivity then hosts. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(String key, String param) {
        // The page opens through the same RouteNavigator call the menus use, then next reads the
        // page that call started.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel(key, param));
        return next();
    }

    /** The page of the PageManagerActivity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T next() {
        // peek waits without consuming. get then consumes the intent, so repeated calls read
        // successive activities.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric records started activities without launching them. setup builds the activity
        // through resume so the "page" fragment is attached. A wrong T only fails at the caller
        // with ClassCastException.
        return (T) Robolectric.buildActivity(PageManagerActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag("page");
    }

    /** Whether a shown view under root has this text. */
    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static void waitShows(View root, String text) {
        Backend.waitFor(() -> shows(root, text));
    }
}
