/*
 * Web form page that shows a form in a Browser view and reports a successful submission in a
 * dialog. It has two hosts: inside PageManagerActivity, routing injects url, formId and
 * fromManager and the form URL is built and loaded in initData; as a tab, onAttach reads formId
 * and the title from a TabItem argument and the first visible change loads the URL. File choosing
 * from the page goes through a storage and camera permission check, and onActivityResult hands the
 * picked file back to the Browser. The bridge's result code 1 shows the dialog, which closes the
 * activity only in the manager host.
 */
package com.galdaria.xcx.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.IndexFormPresenter;
import com.galdaria.xcx.contract.ShareView;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.MainThread;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.browser.BrowserChromeClient;
import com.galdaria.xcx.widget.browser.BrowserJsBridge;
import com.galdaria.xcx.widget.dialog.MessageDialog;

import dlzh.jinyu151582020.jy.R;

@Route(path = "/fragment/EditFormFragment")
@CreatePresenter(IndexFormPresenter.class)
public class EditFormFragment extends BaseFragment<ShareView, IndexFormPresenter> implements ShareView, BrowserChromeClient.FileChooserListener, BrowserJsBridge.FormResultListener {
    /**
     * Set by EditFormFragment_ViewBinding and set to null on unbind, which is why the lifecycle
     * methods check it for null.
     */
    Browser webview;
    /**
     * Injected by ARouter in the manager host, then replaced in initData by the URL built from
     * formId.
     */
    @Autowired
    String url;
    @Autowired(name = "formId")
    String formId;

    @Autowired
    boolean fromManager;

    /**
     * Built once in initView and reused for every successful submission.
     */
    private MessageDialog dialog2;

    @Override
    public void showShareLink(String url) {
        // Shows the given text as the toolbar title.
        toolBarTitle.setText(url);
    }

    @Override
    public void initData() {
        // The presenter request is sent first in both hosts, before any URL is loaded.
        getPresenter().loadIndexTitle(formId);
        // From the manager, url is rebuilt from formId. In a tab url is still empty here, and
        // onFragmentVisibleChange loads it.
        if (fromManager) {
            url = buildFormUrl(formId);
        }
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initView() {
        // titleStr comes from the TabItem set in onAttach when hosted as a tab.
        setToolbarConfig(fromManager, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
        webview.setWebChromeClientListener(this);
        webview.setBridgeListener(this);
        MessageDialog messageDialog = MessageDialog.create(getContext());
        messageDialog.setSingleButton(true);
        messageDialog.setMessage("提交成功");
        messageDialog.setContentGravity(Gravity.CENTER);
        messageDialog.setConfirmText("确定");
        // In the manager host the page has its own activity, so that activity is finished; as a
        // tab only the dialog is closed.
        messageDialog.setConfirmListener(view -> {
            if (getContext() instanceof PageManagerActivity) {
                dialog2.dismiss();
                getActivity().finish();
            } else {
                dialog2.dismiss();
            }
        });
        dialog2 = messageDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Browser so a file picked with request code 1001 reaches the
        // page.
        webview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        } else {
            // Tab hosts must pass a TabItem under "data"; without arguments getArguments returns
            // null and this line throws.
            TabItem item = getArguments().getParcelable("data");
            formId = item.getParam();
            // Falls back to the alias when the name is empty.
            titleStr = TextUtils.isEmpty(item.getName()) ? item.getAlias() : item.getName();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the Browser before super.onDestroy releases it while the fragment still holds
        // it.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The empty-url check makes this load run only on the first visible change; later ones
            // leave the page as it is.
            if (TextUtils.isEmpty(url) && !fromManager) {
                url = buildFormUrl(formId);
                webview.loadUrl(url);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    public void notifyFileChooser(Intent intent) {
        //intent 是文件选择器
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // Request code 1001 is the one whose result onActivityResult passes to the
                // Browser.
                startActivityForResult(intent, 1001);
            } else if (!granted) {
                // If permission is refused, the pending upload callback is dropped so the page's
                // chooser request is not left open.
                webview.clearUploadCallback();
            }
        });
    }

    @Override
    public void onResult(int code) {
        // 提交成功回调
        if (code == 1) {
            // 提交成功; the page calls on the bridge's thread, the dialog shows on the main thread
            MainThread.getHandler().post(dialog2::show);
        }
    }

    /**
     * Fills eidt_form_host with app id, form id and the user id, in that order; the format
     * string must have three matching placeholders.
     */
    public static String buildFormUrl(String formId) {
        // 按照格式拼接完整URL
        String formUrl = AppContext.getContext().getString(R.string.eidt_form_host);

        // With a %s placeholder, a null formId or uid would be inserted as the text "null".
        return String.format(formUrl, ApiRepository.getInstance().getAppId(), formId, AppContext.getUid());
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_webview;
    }
}
