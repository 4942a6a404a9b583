/*
 * Serves three uses of one password screen, chosen by the route extra flag: mode 0 registers with
 * a new password, mode 1 updates the password, and mode 2 shows the stored phone number to
 * confirm. loadMore sets up the layout for the mode, and a text watcher records whether the
 * password box has text. onClick then sends the matching request through UserPresenter. Replies
 * come back through the UserView callbacks: showUserInfo stores the account and posts the login
 * events only in mode 0, and showBaseResult reports success or the server's message.
 */
package com.galdaria.xcx.view.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.UserView;
import com.galdaria.xcx.presenter.UserPresenter;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.UserInfo;
import com.galdaria.xcx.model.UserInfoWrap;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.utils.event.LogonEvents;

import dlzh.jinyu151582020.jy.R;

@CreatePresenter(UserPresenter.class)
@Route(path = "/activity/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity<UserView, UserPresenter> implements UserView {

    TextView phone;
    EditText password;
    TextView reminder;
    TextView logonBt;
    TextView titleTxt;

    /**
     * Injected from the route extra named flag. The code branches only on 0, 1 and 2; any other
     * value installs the password watcher but sends no request.
     */
    @Autowired(name = "flag")
    int mode;

    @Autowired(name = "phone")
    String phoneNumber;

    @Autowired(name = "vCode")
    String verifyCode;

    /**
     * Passed unchanged to registerUser in mode 0 and not used by any other mode.
     */
    @Autowired
    String pid;

    /**
     * This flag is true only while the password box has text, and the confirm button sends nothing
     * while it is false; it stays false in mode 2 because no watcher is added there.
     */
    private boolean passwordFilled = false;

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_set_password;
    }

    @Override
    public void loadMore() {
        initStateBar(getResources().getColor(R.color.color_ffffff),true);
        // Mode 2 hides the password box and shows the mobile number saved under the key mobile.
        // The button gets the active background at once because nothing needs to be typed.
        if (mode == 2) {
            phone.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
            titleTxt.setText("确认旧手机号");
            phone.setText(SpUtils.getInstance().getString("mobile"));
            reminder.setText(getResources().getString(R.string.confirm_phone_reminder));
            logonBt.setText("下一步");
            logonBt.setBackgroundResource(R.drawable.logon_button_bg);
        } else {
            // Only afterTextChanged does work: after each edit it sets passwordFilled and swaps
            // the button background, so clearing the box disables sending again.
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // TextUtils.isEmpty treats an empty edit as no text, so deleting the last
                    // character switches to the inactive background logon_button_bg2.
                    if (!TextUtils.isEmpty(s)) {
                        logonBt.setBackgroundResource(R.drawable.logon_button_bg);
                        passwordFilled = true;
                    } else {
                        passwordFilled = false;
                        logonBt.setBackgroundResource(R.drawable.logon_button_bg2);
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showNickName(String nickName) {
        Toast.makeText(this, nickName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAvatar(byte[] buffer) {

    }

    @Override
    public void showUserInfo(UserInfoWrap userInfo) {
        // In mode 0 the returned uid, avatar url, nickname and mobile are saved; mobile is the key
        // that mode 2 later reads back in loadMore. The login flags are then posted and the main
        // screen is notified. In other modes the reply is ignored.
        if (mode == 0) {
            UserInfo info = userInfo.userInfo;
            SpUtils.getInstance().put("uid", info.getUid());
            SpUtils.getInstance().put("headimgurl", info.getHeadUrl());
            SpUtils.getInstance().put("nikeName", info.getNickName());
            SpUtils.getInstance().put("mobile", info.getMobile());
            LogonEvents.postLogonFlags();
            RouteNavigator.notifyMainWithEvent("mian_personal");
        }
    }

    @Override
    public void showLoading() {
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showBaseResult(BaseModel baseModel) {
        // A code of 0 counts as success; any other code shows the server's errorMsg exactly as
        // given.
        if (baseModel.getCode() == 0) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, baseModel.errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBaseResultB(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultD(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultE(BaseModel baseModel) {

    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.logonBt:
                // In mode 2 the button only opens the register route and passes mode 2 on; this
                // screen sends no request.
                if (mode == 2) {
                    RouteNavigator.openRegister(mode);
                } else {
                    // With an empty box the tap does nothing. The phone number, verify code and
                    // pid come from route extras, not from this screen's views.
                    if (passwordFilled) {
                        if (mode == 0) {
                            String passString = password.getText().toString();
                            getPresenter().registerUser(phoneNumber, passString, verifyCode, pid);
                        } else if (mode == 1) {
                            getPresenter().updatePassword(phoneNumber, password.getText().toString(), verifyCode);
                        }
                    }
                }
                break;
        }
    }
}
