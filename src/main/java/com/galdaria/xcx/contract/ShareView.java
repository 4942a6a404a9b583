/*
 * View callback that receives a share link URL as a string.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;

public interface ShareView extends BaseView {
    void showShareLink(String url);
}
