/*
 * Declares a routed fragment under its own path that reuses the appointment list view contract and
 * AppointmentListPresenter.
 */
package com.galdaria.xcx.view.appointment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.contract.AppointmentListView;
import com.galdaria.xcx.presenter.AppointmentListPresenter;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(AppointmentListPresenter.class)
@Route(path = "/fragment/MemberAppointmentListFragment")
public class MemberAppointmentListFragment extends BaseFragment<AppointmentListView, AppointmentListPresenter>
        implements AppointmentListView, BaseQuickAdapter.RequestLoadMoreListener {


    @Override
    public int getViewLayoutId() {
        // Unlike AppointmentListFragment, it inflates common_recycler_refresh_layout rather than a
        // screen-specific layout.
        return R.layout.common_recycler_refresh_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showAppointments(List<AppointmentModel> appointmentModels) {

    }
}
