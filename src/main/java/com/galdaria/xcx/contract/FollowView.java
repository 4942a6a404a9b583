/*
 * View callbacks that receive a list of follow models and a follow result given as status, code
 * and message.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.FollowModel;

import java.util.List;

public interface FollowView extends BaseView {
    void showFollows(List<FollowModel> followModelList);

    void showFollowResult(int status,int code,String msg);
}
