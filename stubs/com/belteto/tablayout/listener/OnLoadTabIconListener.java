// Stand-in for the com.belteto FlycoTabLayout fork's icon loader callback: the app loads a tab icon URL into the view.
package com.belteto.tablayout.listener;

import android.widget.ImageView;

public interface OnLoadTabIconListener {
    void onLoadTabIcon(ImageView view, String iconUrl);
}
