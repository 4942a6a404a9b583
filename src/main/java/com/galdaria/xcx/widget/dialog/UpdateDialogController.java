/*
 * Compares the server's version number with the installed one. Only when the server's number is
 * higher does it show a titled MessageDialog. That dialog's confirm button closes it and calls
 * onConfirm on the activity, provided the activity implements the listener.
 */
package com.galdaria.xcx.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.galdaria.xcx.model.AppUpdateInfo;
import com.galdaria.xcx.utils.AppContext;

/**
 * 版本更新提示：服务器版本号高于本地时弹出，确认后交给 Activity（MessageDialog.OnConfirmListener）下载；
 * force 为 "1" 时不能取消
 */
public class UpdateDialogController {
    private final Activity activity;

    private UpdateDialogController(Activity activity) {
        this.activity = activity;
    }

    public static UpdateDialogController create(Activity activity) {
        return new UpdateDialogController(activity);
    }

    public void showUpdateDialog(AppUpdateInfo updateInfo) {
        if (updateInfo == null || updateInfo.getV_no() <= AppContext.getVersionCode(activity)) return;
        // Any value other than exactly "1", including null, means the update is optional. A forced
        // update hides the cancel button and, through setCancelable(false), also blocks the back
        // key.
        boolean force = TextUtils.equals("1", updateInfo.getForce());
        MessageDialog dialog = MessageDialog.create(activity);
        // The style is set before the title. While the title is still empty, TYPE_TWO hides it;
        // setTitle then finds TYPE_TWO in the tag and shows it.
        dialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO)
                .setTitle(TextUtils.isEmpty(updateInfo.getTitle()) ? "发现新版本 " + updateInfo.getApp_version() : updateInfo.getTitle())
                .setMessage(updateInfo.getMsg())
                .setContentGravity(Gravity.START)
                .setSingleButton(force)
                .setCancelText("以后再说")
                .setConfirmText("立即更新")
                .setConfirmListener(v -> {
                    dialog.dismiss();
                    if (activity instanceof MessageDialog.OnConfirmListener) {
                        ((MessageDialog.OnConfirmListener) activity).onConfirm();
                    }
                });
        dialog.setCancelable(!force);
        dialog.show();
    }
}
