/*
 * Callback contract for reporting a click on a ListItemModel.
 */
package com.galdaria.xcx.view.listener;

import com.galdaria.xcx.model.ListItemModel;

public interface CommonLisener {

    void onCommontemClick(ListItemModel item);

}
