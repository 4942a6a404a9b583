/*
 * Callback a bargain-detail screen implements to receive one loaded BargainDetailModel.
 */
package com.galdaria.xcx.bargain.view;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.bargain.BargainDetailModel;

public interface BargainDetailView extends BaseView{

    void showBargainDetail(BargainDetailModel bargainDetailModel);
}
