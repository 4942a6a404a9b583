/*
 * View callbacks that deliver app update information and a tab bar configuration still wrapped in
 * its base response model.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.AppUpdateInfo;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.TabBarInfo;

public interface AppUpdateView  extends BaseView {
    void showAppUpdate(AppUpdateInfo appUpdateInfo);
    void showTabBar(BaseModel<TabBarInfo> tabBarInfoBaseModel);
}
