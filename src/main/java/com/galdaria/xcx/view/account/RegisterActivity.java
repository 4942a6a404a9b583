/*
 * One screen serves three flows, chosen by accountFlag, which is injected from the launch intent:
 * registering, changing a password and setting a new phone number. The user types a phone number,
 * requests an SMS code through sendSms, types the code and presses the button, which calls
 * checkSmsCode. A code-0 result in showBaseResultD then either updates the stored mobile number or
 * opens the set-password screen. canSendCode, the 60-second countdown and the result callbacks
 * together stop a second SMS request from going out while one is pending or cooling down.
 */
package com.galdaria.xcx.view.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.UserInfoWrap;
import com.galdaria.xcx.contract.UserView;
import com.galdaria.xcx.presenter.UserPresenter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.CountDownHelper;
import com.galdaria.xcx.utils.QrScanHelper;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.widget.ClearEditText;

import dlzh.jinyu151582020.jy.R;

import java.util.regex.Pattern;

@CreatePresenter(UserPresenter.class)
@Route(path = "/activity/RegisterActivity")
public class RegisterActivity extends BaseActivity<UserView, UserPresenter> implements UserView {

    TextView logonBt;
    ClearEditText phone;
    TextView sendCode;
    ClearEditText vCode;
    TextView titleTxt;
    TextView agreement;
    LinearLayout agreementLinear;
    TextView haveAccount;
    TextView reminder;
    ClearEditText codeView;

    /**
     * These are the values of accountFlag. The sendCode branch also maps them to the SMS type sent
     * with the request: REGISTER becomes 1, UPDATE_PWD becomes 2 and anything else becomes 3.
     */
    public static final int REGISTER = 0;
    public static final int UPDATE_PWD = 1;
    public static final int UPDATE_PHONE = 2;
    /**
     * Injected from the "flag" extra. With no extra it stays 0, and the screen runs the register
     * flow.
     */
    @Autowired(name = "flag")
    int accountFlag;
    /**
     * Null until the first successful send. onDestroy cancels it so the countdown stops along with
     * the screen.
     */
    private CountDownHelper countDownTimer;

    // 登录按钮是否可点击
    private boolean logonEnabled = false;
    /**
     * True while the phone field is non-empty. It only gates the send-code button and its link
     * colour; it says nothing about whether the number is valid.
     */
    private boolean phoneFilled = false;
    /**
     * Set false when a code request is sent and on every countdown tick, and true when the
     * countdown finishes or the request fails, to block repeat SMS requests.
     */
    private boolean canSendCode = true;


    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_register;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showBaseResult(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultB(BaseModel baseModel) {
        if (baseModel.getCode() == 0) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBaseResultE(BaseModel baseModel) {
        // A code-0 reply starts the countdown, which keeps canSendCode false. Any other reply
        // re-enables sending at once so the user can retry.
        if(baseModel.getCode() == 0){
            startCountDown();
            Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show();
        }else{
            canSendCode = true;
            Toast.makeText(this,baseModel.errorMsg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBaseResultD(BaseModel baseModel) {
        if(baseModel.getCode() == 0){
            // 2 is UPDATE_PHONE. The old number is read from the "mobile" preference and sent
            // along with the new number and the SMS code.
            if(accountFlag == 2){
                getPresenter().updateMobile(SpUtils.getInstance().getString("mobile"),phone.getText().toString(),vCode.getText().toString());
            }else{
                RouteNavigator.openSetPassword(accountFlag,phone.getText().toString(),vCode.getText().toString(),codeView.getText().toString());
            }
        }else{
            Toast.makeText(this,baseModel.errorMsg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAvatar(byte[] bytes) {

    }

    @Override
    public void showUserInfo(UserInfoWrap userInfoWrap) {

    }

    @Override
    public void showNickName(String string) {

    }

    @Override
    public void showLoading() {
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        Toast.makeText(this, "验证失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        // onClick sets canSendCode to false before sending, so without this line a failed request
        // would leave the send button blocked.
        canSendCode = true;
        Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadMore() {
        initStateBar(getResources().getColor(R.color.color_ffffff), true);
        // Visibility starts from the resource and is then overridden below. UPDATE_PWD hides the
        // whole row, while UPDATE_PHONE hides only the agreement text and leaves the row as the
        // resource set it.
        agreementLinear.setVisibility(getResources().getBoolean(R.bool.show_protocl_layout) ? View.VISIBLE : View.GONE);
        agreement.setText("用户协议");
        if(accountFlag == UPDATE_PWD){
            // 修改密码
            titleTxt.setText("修改密码");
            agreementLinear.setVisibility(View.GONE);
            haveAccount.setVisibility(View.GONE);
        }else if(accountFlag == UPDATE_PHONE){
            // 修改手机
            titleTxt.setText("设置新手机号");
            reminder.setText(getString(R.string.set_new_phone_reminder));
            agreement.setVisibility(View.GONE);
            logonBt.setText("完成");
            haveAccount.setVisibility(View.GONE);
        }

        phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs updateLogonButton on every edit and also tracks phoneFilled, colouring the
            // send-code text as a link once the field has any text. During a countdown, the next
            // tick turns the text gray again within a second.
            public void afterTextChanged(Editable s) {
                updateLogonButton();
                if(!TextUtils.isEmpty(s.toString())){
                    phoneFilled = true;
                    sendCode.setTextColor(getResources().getColor(R.color.link_text));
                }else{
                    phoneFilled = false;
                    sendCode.setTextColor(getResources().getColor(R.color.send_text_gray));
                }
            }
        });

        vCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateLogonButton();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1000 and a non-null intent are used. The "code" extra,
        // which may be null, is written into codeView.
        if(requestCode == 1000){
            if(data != null){
                codeView.setText(data.getStringExtra("code"));
            }
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.haveAccount:
            case R.id.back:
                finish();
                break;
            case R.id.agreement:
                RouteNavigator.openMemberProtocol();
                break;
            case R.id.logonBt:
                if (logonEnabled) {
                    // 验证手机号码
                    String phoneStr = phone.getText().toString();
                    // Uses the same 11-digit prefix check as the logon screen. For example,
                    // 15912345678 passes, while 15412345678 fails because 4 is outside the 0-3 and
                    // 5-9 ranges of the 15 group.
                    if (!TextUtils.isEmpty(phoneStr) && Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",phoneStr)) {
                        if(TextUtils.isEmpty(vCode.getText().toString())){
                            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the phone number and SMS code go to checkSmsCode. codeView's text
                        // is used later, when showBaseResultD opens the set-password screen.
                        getPresenter().checkSmsCode(phoneStr, vCode.getText().toString());
                    } else {
                        Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.sendCode:
                // Both flags are required: phoneFilled needs a non-empty phone field, and
                // canSendCode blocks repeats while a request or countdown is active.
                if(phoneFilled && canSendCode){
                    // 请求发送验证码
                    String phoneStr = phone.getText().toString();
                    if (!TextUtils.isEmpty(phoneStr) && Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",phoneStr)) {
                        // Starts at 3, so UPDATE_PHONE and any unlisted flag value send type 3.
                        // For example, accountFlag 2 leaves the type at 3.
                        int type = 3;
                        switch (accountFlag){
                            case REGISTER:
                                type = 1;
                                break;
                            case UPDATE_PWD:
                                type = 2;
                                break;
                        }
                        codeView.requestFocus();
                        // Cleared before the request so a second tap during the network call is
                        // ignored. showBaseResultE or showEmpty restore it if the request fails.
                        canSendCode = false;
                        getPresenter().sendSms(phoneStr,String.valueOf(type));
                    } else {
                        Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.cameraImg:
                pickCameraImage();
                break;
        }
    }

    private void startCountDown(){
        countDownTimer = new CountDownHelper(60000,1000) {
            @Override
            public void onTick(long millSecondUntilFinished) {
                canSendCode = false;
                // Rounds instead of truncating the remaining seconds. For example, 59990 ms gives
                // 59.99, which shows as 60, whereas integer division would show 59.
                sendCode.setText(Math.round(millSecondUntilFinished/1000.0) + "秒");
                sendCode.setTextColor(getResources().getColor(R.color.send_text_gray));
            }

            @Override
            public void onFinish() {
                canSendCode = true;
                sendCode.setText("重新获取");
                // The colour after the countdown depends on whether the phone field still has
                // text, matching the rule the phone watcher applies.
                if(phoneFilled){
                    sendCode.setTextColor(getResources().getColor(R.color.link_text));
                }else{
                    sendCode.setTextColor(getResources().getColor(R.color.send_text_gray));
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Enables the button when both the phone and SMS code fields are non-empty; codeView is not
     * part of this check.
     */
    private void updateLogonButton() {
        // 输入框为空，不可点击
        if (TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(vCode.getText().toString())) {
            logonEnabled = false;
            logonBt.setBackgroundResource(R.drawable.logon_button_bg2);
        } else {
            logonBt.setBackgroundResource(R.drawable.logon_button_bg);
            logonEnabled = true;
        }
    }

    private void pickCameraImage() {
        QrScanHelper.Companion.startQrScan(this, QrScanHelper.PlatformType.NATVIE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
