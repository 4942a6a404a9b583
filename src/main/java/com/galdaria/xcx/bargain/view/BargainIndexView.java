/*
 * Callbacks a bargain index screen implements to receive its poster model and, separately, the
 * list of BargainInfoModel entries to display.
 */
package com.galdaria.xcx.bargain.view;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;

import java.util.List;

public interface BargainIndexView extends BaseView {

    /**刷新砍价海报*/
    void showBargainIndex(BargainIndexModel bargainIndexModel);

    /**刷新砍价列表数据*/
    void showBargainList(List<BargainInfoModel> bargainInfoModels);

}
