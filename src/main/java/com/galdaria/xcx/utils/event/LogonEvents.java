/*
 * Announces a logon over the default EventBus: three tagged events are posted sticky, so
 * subscribers registering later still receive them, and one is posted normally.
 */
package com.galdaria.xcx.utils.event;

import org.greenrobot.eventbus.EventBus;

public class LogonEvents {

    public static void postLogonFlags() {
        EventBus.getDefault().postSticky(new FlagEvent("logon_shopping_cart_flag"));
        EventBus.getDefault().postSticky(new FlagEvent("logon_personal_flag"));
        EventBus.getDefault().postSticky(new FlagEvent("logon_main_flag"));
        EventBus.getDefault().post(new FlagEvent("Logon_current_flag"));
    }
}
