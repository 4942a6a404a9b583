package com.galdaria.xcx.view;

/**
 * A page that reacts when the user confirms (e.g. after logging in) and that may consume a back
 * press: isShown returns true when the page handled it itself.
 */
public interface PageStateListener {
    /**
     * Called after the user confirms, for example on returning from login.
     */
    void onConfirm();

    boolean isShown();
}
