/*
 * Callbacks a bargain-detail screen implements to receive the detail model, its list of bargain
 * entries, and a parsed response as state.
 */
package com.galdaria.xcx.bargain.view;

import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.bargain.BargainDetailModel;

import java.util.List;

public interface BargainDetailListView extends BaseView {
    /**刷新砍价海报*/
    void showBargainDetail(BargainDetailModel bargainDetailModel);

    /**刷新砍价列表数据*/
    void showBargainInfoList(List<BargainDetailModel.BargainInfo> bargainInfoList);


    void showBargainState(ResponseParser.ParsedResponse parsedResponse);

}
