package com.galdaria.xcx.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * Ignores every result code and bundle delivered to it.
 */
final class KeyboardUtils$1 extends ResultReceiver {

	@Override
	protected void onReceiveResult(final int resultCode, final Bundle bundle) {
	}

	protected KeyboardUtils$1() {
        super((android.os.Handler) null);
    }
}
