/*
 * View callbacks for area and address selection. Area and city results arrive as an id with a text
 * value, and the second-level variants carry an extra id. Further callbacks deliver address lists,
 * integer id lists and an AreasBean.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.ares.AreasBean;
import com.galdaria.xcx.model.goods.AddressModel;

import java.util.List;

public interface AreaView extends BaseView {
    void showAreaOne(int id,String area);

    void showAreaTwo(int id,String area,int id2);

    void showCityTwo(int id,String string,int id2);

    void showCityOne(int id,String string);

    void showAddresses(List<AddressModel> list);

    void showIds(List<Integer> list);

    void showAreas(AreasBean areasBean);
}
