// Stand-in for noober BackgroundLibrary: inject() installs the bl_ XML attribute factory; the layouts here use no bl_ attributes, so it has nothing to install.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) { }
}
