/*
 * Shows a web page in a Browser view, taking its address from the launching intent's "url" extra,
 * and sends the page's file-picking requests through a permission check. onCreate stores the url,
 * and loadPage later passes it to the webview. The webview field is filled by the generated view
 * binding. The lifecycle callbacks and onActivityResult are forwarded to the webview, so a file
 * chosen after notifyFileChooser starts the picker reaches the page.
 */
package com.galdaria.xcx.view.push;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.base.BaseNomvpActivity;
import com.galdaria.xcx.utils.ActivityStackUtils;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.browser.BrowserChromeClient;

import dlzh.jinyu151582020.jy.R;

public class PushH5Activity extends BaseNomvpActivity implements BrowserChromeClient.FileChooserListener {



    Browser webview;

    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void loadPage() {
        webview.loadUrl(url);
    }

    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "网页", AppConfig.getInstance().enabled);

        // Registering this activity as the file chooser listener lets the Browser call
        // notifyFileChooser when the page asks for a file.
        webview.setWebChromeClientListener(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets the webview hand the result of the 1001 picker request back to the
        // waiting page.
        webview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The url is read from the extras before super.onCreate, so it is already in place when
        // any base-class setup runs.
        url=getIntent().getExtras().getString("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (this.webview != null) {
            this.webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.webview != null) {
            this.webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.webview != null) {
            this.webview.onResume();
        }
    }

    @Override
    protected void onToolBarBackClick() {
        // When MainActivity is already in the stack the normal back handling applies; otherwise
        // (opened from a notification) MainActivity is opened and this screen finishes.
        if (ActivityStackUtils.isOpen(MainActivity.class)) {
            super.onToolBarBackClick();
        } else {
            ActivityStackUtils.openActivity(MainActivity.class, false, true);
            finish();
        }
    }

    /*********WebChromeClient 回调**********/
    @Override
    public void notifyFileChooser(final Intent intent) {
        getRxPermissions().request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(grant -> {
                    // On denial the pending upload callback is cleared, so the page does not keep
                    // waiting for a file that will never arrive.
                    if (grant) {
                        // Request code 1001 routes the picker's result through onActivityResult to
                        // the webview.
                        startActivityForResult(intent, 1001);
                    } else if (!grant) {
                        //可能需要一个dialog 给用户解释为什么需要授权，点击去跳转到设置界面，然后再次使用
                        webview.clearUploadCallback();
                    }
                });
    }

}
