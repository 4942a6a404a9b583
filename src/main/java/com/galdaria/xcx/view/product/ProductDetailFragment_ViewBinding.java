/*
 * Binds ProductDetailFragment's status view, video player and browser fields to views found in the
 * inflated layout, and clears them again on unbind.
 */
package com.galdaria.xcx.view.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    private ProductDetailFragment target;

    public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or has
        // another type, so the layout must contain all three views.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JzvdStd.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Browser.class);
    }

    @Override
    public void unbind() {
        ProductDetailFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.videoPlayer = null;
        target.webview = null;
    }
}
