/*
 * View callbacks for a home refresh: one call stops the refresh, the other delivers multi-type
 * recycler data together with the widget info list.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;

import java.util.List;

public interface HomeRefreshView extends BaseView {
    void stopHomeRefresh();

    void showHomeRefreshWidgets(List<RecyclerMultiData> widgetInfoList, List<WidgetInfo> recycleList);
}
