/*
 * Shows the member agreement text from a string resource under a white toolbar, in a text view
 * that scrolls on its own.
 */
package com.galdaria.xcx.view.account;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.base.BaseNomvpActivity;

import dlzh.jinyu151582020.jy.R;

@Route(path = "/activity/MemberProtocolActivity")
public class MemberProtocolActivity extends BaseNomvpActivity {

    TextView memberProtocolTxt;
    @Override
    public void initData() {

    }

    @Override
    public void loadMore() {
        initStateBar(getResources().getColor(R.color.color_ffffff),true);
        setToolbarConfig(true,getResources().getColor(R.color.color_ffffff),"用户协议",true);
        memberProtocolTxt.setText(R.string.member_protocol);
        // A TextView does not scroll its text by default; ScrollingMovementMethod lets a long
        // agreement scroll inside the view itself.
        memberProtocolTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_protocol;
    }

}
