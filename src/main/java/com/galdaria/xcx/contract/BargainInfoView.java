/*
 * View callback that receives a list of bargain info models to display.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.bargain.BargainInfoModel;

import java.util.List;

public interface BargainInfoView extends BaseView {
    void showBargainInfos(List<BargainInfoModel> bargainInfoModelList);
}
