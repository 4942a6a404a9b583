/*
 * Wires a BargainDetailFragment to its inflated layout. The constructor looks up each required
 * view in the source tree by resource id and stores it in the matching fragment field. It also
 * attaches click listeners to the start-bargain and go-buy views, which call back into the
 * fragment. unbind reverses all of this by clearing every field and both listeners, and it may run
 * only once per binding, because a second call finds target already null and throws.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.widget.DividerLinearLayout;
import com.galdaria.xcx.widget.browser.Browser;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

public class BargainDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private BargainDetailFragment target;
    /**
     * Kept only so unbind can remove the go-buy click listener, because the fragment holds no
     * field for this view.
     */
    private View goBuyView;
    /**
     * Kept only so unbind can remove the start-bargain click listener, because the fragment holds
     * no field for this view.
     */
    private View startBargainView;

    public BargainDetailFragment_ViewBinding(final BargainDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
        target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.toolBarBack, "field 'toolBarBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.miniPrice = Utils.findRequiredViewAsType(source, R.id.miniPrice, "field 'miniPrice'", TextView.class);
        target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
        target.checkNumber = Utils.findRequiredViewAsType(source, R.id.checkNumber, "field 'checkNumber'", CommonTextView.class);
        target.participantsNumber = Utils.findRequiredViewAsType(source, R.id.participantsNumber, "field 'participantsNumber'", CommonTextView.class);
        target.helpNumber = Utils.findRequiredViewAsType(source, R.id.helpNumber, "field 'helpNumber'", CommonTextView.class);
        target.addressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'addressInfo'", CommonTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", CommonTextView.class);
        target.mobel = Utils.findRequiredViewAsType(source, R.id.mobel, "field 'mobel'", CommonTextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Browser.class);
        target.recommendContont = Utils.findRequiredViewAsType(source, R.id.recommendContont, "field 'recommendContont'", DividerLinearLayout.class);
        target.activeTipView = Utils.findRequiredViewAsType(source, R.id.activeTip, "field 'activeTipView'", TextView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDownView'", TextView.class);
        // The two click targets are fetched as plain View since only their listeners matter; the
        // description names the handler method instead of a field.
        View view = Utils.findRequiredView(source, R.id.startBargain, "method 'startBargain'");
        this.startBargainView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
        // reaches startBargain only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBargain();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.goBuy, "method 'goBuy'");
        this.goBuyView = view2;
        // Same debouncing applies here, so a quick double tap normally reaches goBuy only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBuy();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has been nulled.
        BargainDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first marks the binding as spent, so any later unbind throws.
        this.target = null;
        target.statusView = null;
        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.toolBar = null;
        target.bottomLayout = null;
        target.banner = null;
        target.name = null;
        target.miniPrice = null;
        target.surplus = null;
        target.originalPrice = null;
        target.checkNumber = null;
        target.participantsNumber = null;
        target.helpNumber = null;
        target.addressInfo = null;
        target.time = null;
        target.mobel = null;
        target.webview = null;
        target.recommendContont = null;
        target.activeTipView = null;
        target.countDownView = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        this.startBargainView.setOnClickListener(null);
        this.startBargainView = null;
        this.goBuyView.setOnClickListener(null);
        this.goBuyView = null;
    }
}
