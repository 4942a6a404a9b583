/*
 * Gives typed entry points for Glide loads: each overload passes its view, activity, fragment or
 * context to Glide.with and casts the returned request manager to GlideRequests, so chained calls
 * yield GlideRequestBuilder. The cast throws ClassCastException if Glide returns any other manager
 * type.
 */
package com.galdaria.xcx;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points that return this app's typed request managers.
 */
public final class GlideApp {

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
