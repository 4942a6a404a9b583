/*
 * Event with a required tag and optional public data, extras and code fields.
 */
package com.galdaria.xcx.utils.event;

import android.os.Bundle;

public class FlagEvent {
    public String tag;
    public Object data;
    public Bundle extras;
    public int code;

    public FlagEvent(String tag) {
        this.tag = tag;
    }
}
