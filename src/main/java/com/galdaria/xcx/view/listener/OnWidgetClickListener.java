/*
 * Item-click listener for BaseQuickAdapter lists whose data are GrideSectionEntity objects: it
 * looks up the clicked entry and hands its t value to RouteNavigator.openRouteModel.
 */
package com.galdaria.xcx.view.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.model.GrideSectionEntity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;

/**
 * 通用的widget点击监听器
 */
public class OnWidgetClickListener implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public OnWidgetClickListener(Context context){
        this.context=context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects every item in the adapter to be a GrideSectionEntity; any other type
        // throws ClassCastException.
        GrideSectionEntity list = (GrideSectionEntity) adapter.getData().get(position);
        RouteNavigator.openRouteModel(list.t);
    }
}
