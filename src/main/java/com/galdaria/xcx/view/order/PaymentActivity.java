/*
 * Hosts the checkout screen. It shows a toolbar titled 收银台 (checkout) and adds a PaymentFragment,
 * built from the routed orderType and orderId, into containerView. PaymentFragment later replaces
 * itself in that same container with the result page, so the container id must exist in this
 * layout.
 */
package com.galdaria.xcx.view.order;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseNomvpActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.OrderPresenter;

import dlzh.jinyu151582020.jy.R;

@CreatePresenter(OrderPresenter.class)
@Route(path = "/activity/PaymentActivity")
public class PaymentActivity extends BaseNomvpActivity {
    /**
     * 订单ID
     */
    @Autowired(name = "orderId")
    String orderId;
    /**
     * 订单类型
     */
    @Autowired
    int orderType;

    @Override
    public int getPageIndex() {
        return R.layout.fragment_content_with_toobar;
    }

    @Override
    protected boolean isEventBus() {
        return false;
    }

    @Override
    public void refresh() {

    }


    @Override
    public void loadMore() {
        setToolbarConfig(true, AppConfig.getInstance().count, "收银台", AppConfig.getInstance().enabled);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // orderId and orderType must already be injected before this runs. Otherwise the fragment
        // receives null and 0.
        t.add(R.id.containerView, PaymentFragment.newInstance(orderType, orderId));
        t.commit();
    }

    /**
     * Only forwards to the base implementation with the same arguments.
     */
    @Override
    public void setToolbarConfig(boolean show, int bgColor, String title, boolean isWriteStyle) {
        super.setToolbarConfig(show, bgColor, title, isWriteStyle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
