/*
 * View callbacks for user screens: raw avatar bytes, nickname, user info, loading, empty and
 * hide-loading states, and four BaseModel result callbacks that differ only by name.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.UserInfoWrap;

public interface UserView extends BaseView {
    void showAvatar(byte[] bytes);

    void showNickName(String nickName);

    void showBaseResultB(BaseModel baseModel);

    void showBaseResult(BaseModel baseModel);

    void showBaseResultD(BaseModel baseModel);

    void showBaseResultE(BaseModel baseModel);

    void showUserInfo(UserInfoWrap userInfoWrap);

    void showLoading();

    void showEmpty();

    void hideLoading();

}
