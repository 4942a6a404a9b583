/*
 * A ResultReceiver that discards every result. Because its handler is null, a send runs the empty
 * callback directly on the sending thread.
 */
package com.galdaria.xcx.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

final class IgnoringResultReceiver extends ResultReceiver {

	@Override
	protected void onReceiveResult(final int resultCode, final Bundle bundle) {
	}

	protected IgnoringResultReceiver() {
        super((android.os.Handler) null);
    }
}
