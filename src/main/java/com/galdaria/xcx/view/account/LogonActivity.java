/*
 * Drives the phone-and-password logon screen. Any edit to the phone or password field runs
 * updateLogonButton, which sets logonEnabled and swaps the button background. Pressing the button
 * checks the phone format, the password and the image code, then passes all three to the
 * presenter's mobileLogin. The image code is requested through the presenter's showCode and drawn
 * from the bytes given to showAvatar; tapping the image requests a new one. A logon completes in
 * showUserInfo or in the UserInfoWrap event handler; each stores the user info, posts the logon
 * flags and closes the screen.
 */
package com.galdaria.xcx.view.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.UserInfoWrap;
import com.galdaria.xcx.contract.UserView;
import com.galdaria.xcx.presenter.UserPresenter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.utils.event.LogonEvents;
import com.galdaria.xcx.utils.logon.LogonEventHandler;
import com.galdaria.xcx.widget.ClearEditText;

import dlzh.jinyu151582020.jy.R;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(UserPresenter.class)
@Route(path = "/activity/LogonActivity")
public class LogonActivity extends BaseActivity<UserView, UserPresenter> implements UserView {
    /**
     * LogonActivity_ViewBinding fills these fields. They stay null until binding has run and are
     * set back to null by unbind.
     */
    ClearEditText phoneEdit;
    ClearEditText passwordEdit;
    ImageView passwordIsShow;
    TextView logonBt;
    ImageView imageCodeView;
    EditText codeView;
    LinearLayout protoclLayout;

    private boolean passwordVisible = false;
    /**
     * Mirrors the background chosen in updateLogonButton. While it is false, onClick ignores
     * presses on the logon button.
     */
    private boolean logonEnabled = false;


    /**
     * The phone and password fields share this watcher, so an edit to either one re-evaluates the
     * button state.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            updateLogonButton();
        }
    };



    @Override
    protected boolean isEventBus() {
        return true;
    }
    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_logon;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showBaseResult(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultB(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultE(BaseModel baseModel) {

    }

    @Override
    public void showBaseResultD(BaseModel baseModel) {

    }


    @Override
    public void showAvatar(byte[] bytes) {
        // Memory and disk caching are both skipped, so each code image is drawn from the bytes
        // just received and not from an earlier cached image.
        GlideApp.with(this).load(bytes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageCodeView);
    }

    @Override
    public void showUserInfo(UserInfoWrap userInfoWrap) {
        Toast.makeText(this,"登录成功" , Toast.LENGTH_SHORT).show();
        // Performs the same steps as the UserInfoWrap event handler below, so a logon finishes the
        // same way whichever path delivers the user info.
        AppContext.saveUserInfo(userInfoWrap);
        LogonEvents.postLogonFlags();
        finish();
    }

    @Override
    public void showNickName(String string) {
        Toast.makeText(this,string , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Screen setup. It dereferences the bound view fields, so it must run only after
     * LogonActivity_ViewBinding has filled them.
     */
    @Override
    public void loadMore() {
        initStateBar(getResources().getColor(R.color.color_ffffff),true);
        phoneEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        // A boolean resource decides whether the protocol row is shown, so builds can differ
        // without a code change.
        protoclLayout.setVisibility(getResources().getBoolean(R.bool.show_protocl_layout) ? View.VISIBLE : View.GONE);
        // Requests the first image code during setup; after that, new codes come only from taps on
        // the image.
        loadImageCode();
    }

    // 加载图片验证码
    private void loadImageCode() {
        getPresenter().showCode();
    }

    /**
     * Only the phone and password fields count here. The image code field is checked later in
     * onClick, so the button can look active while that field is still empty.
     */
    private void updateLogonButton() {
        // 输入框为空，不可点击
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            logonEnabled = false;
            logonBt.setBackgroundResource(R.drawable.logon_button_bg2);
        } else {
            logonBt.setBackgroundResource(R.drawable.logon_button_bg);
            logonEnabled = true;
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.passwordIsShow:
                // Swapping the transformation method switches the field between masked and plain
                // text, and the icon changes to match the new state.
                if(passwordVisible){
                    passwordIsShow.setImageResource(R.drawable.hide_text);
                    passwordVisible = false;
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    passwordIsShow.setImageResource(R.drawable.show_text);
                    passwordVisible = true;
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.logonBt:
                // With logonEnabled false, a press does nothing and shows no message.
                if (logonEnabled) {
                    // 验证手机号码
                    String phone = phoneEdit.getText().toString();
                    // The pattern accepts exactly 11 digits whose leading three fall in the listed
                    // prefixes. For example, 13812345678 matches as 138 plus eight digits, while
                    // 12812345678 or any 10-digit number falls through to the error toast.
                    if (!TextUtils.isEmpty(phone) && Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",phone)) {
                        if(TextUtils.isEmpty(passwordEdit.getText().toString())){
                            Toast.makeText(LogonActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(TextUtils.isEmpty(codeView.getText().toString())){
                            Toast.makeText(LogonActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getPresenter().mobileLogin(phone, passwordEdit.getText().toString(),codeView.getText().toString());
                    } else {
                        Toast.makeText(LogonActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.register:
                RouteNavigator.openRegister(RegisterActivity.REGISTER);
                break;
            case R.id.forget:
                RouteNavigator.openRegister(RegisterActivity.UPDATE_PWD);
                break;
            case R.id.memberProtocl:
                RouteNavigator.openMemberProtocol();
                break;
            // Tapping the image requests a fresh code image, which replaces the current one in
            // showAvatar.
            case R.id.imageCodeView:
                loadImageCode();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlagEvent event) {
        LogonEventHandler.handleLogonEvent(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoWrap event) {
        Toast.makeText(this,"登录成功" , Toast.LENGTH_SHORT).show();
        AppContext.saveUserInfo(event);
        LogonEvents.postLogonFlags();
        finish();
    }

}
