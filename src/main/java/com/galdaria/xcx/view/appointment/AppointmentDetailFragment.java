/*
 * Shows one appointment. onAttach pulls the id from the route arguments, initData asks the
 * presenter to load it, and showAppointment renders the returned content as rich text and opens
 * the appointment's form in an embedded web view. The web view reports form results back through
 * onResult, which shows a prepared single-button dialog. Confirming that dialog closes the hosting
 * activity only when that activity is PageManagerActivity. initView must run before any result
 * arrives, because it creates the dialog and registers the bridge listener.
 */
package com.galdaria.xcx.view.appointment;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.contract.AppointmentDetailView;
import com.galdaria.xcx.presenter.AppointmentInfoPresenter;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;
import com.galdaria.xcx.widget.browser.NestedScrollWebView;
import com.galdaria.xcx.widget.dialog.MessageDialog;

import dlzh.jinyu151582020.jy.R;

@CreatePresenter(AppointmentInfoPresenter.class)
@Route(path = "/fragment/AppointmentDetailFragment")
public class AppointmentDetailFragment extends BaseFragment<AppointmentDetailView, AppointmentInfoPresenter>
        implements AppointmentDetailView, BrowserJsBridge.FormResultListener {

    @Autowired
    String appointmentId;
    NestedScrollWebView webview;
    TextView name;
    private MessageDialog successDialog;

    @Override
    public int getViewLayoutId() {
        return R.layout.appointment_detail_fragment;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initData() {

        // Uses the id that onAttach injected when the host is PageManagerActivity.
        getPresenter().loadAppointmentInfo(appointmentId);
    }

    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);

        webview.setBridgeListener(this);

        MessageDialog dialog = MessageDialog.create(getContext());
        dialog.setSingleButton(true);
        dialog.setMessage("提交成功");
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setConfirmText("确定");
        // The listener reads the successDialog field rather than the local. This works because the
        // field is assigned below, before onResult can show the dialog.
        dialog.setConfirmListener(v -> {
            if (getContext() instanceof PageManagerActivity) {
                successDialog.dismiss();
                getActivity().finish();
            } else {
                successDialog.dismiss();
            }
        });
        successDialog = dialog;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    public void showAppointment(AppointmentModel model) {
        com.zzhoujay.richtext.RichText.from(model.getContent()).into(name);
        // For form id 7 and appointment id 42, this yields formatHostUrl("7") followed by
        // "&thing_id=42". The + "" turns the form id into a string.
        String url = AppContext.formatHostUrl(model.getForm_id() + "") + "&thing_id=" + model.getId();
        webview.loadUrl(url);
    }

    @Override
    public void onResult(int result) {
        // Only result code 1 shows the dialog; other codes are ignored.
        if (result == 1) {
            successDialog.show();
        }
    }
}
