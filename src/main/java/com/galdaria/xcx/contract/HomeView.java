/*
 * View callbacks for the home screen: show a loading state, then receive multi-type recycler data
 * plus the widget info list.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;

import java.util.List;

public interface HomeView extends BaseView {
    void showHomeLoading();

    void showHomeWidgets(List<RecyclerMultiData> widgetInfoList, List<WidgetInfo> recycleList);
}
