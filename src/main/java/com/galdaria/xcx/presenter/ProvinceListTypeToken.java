/*
 * Supplies Gson the full generic type List<ProvinceModel> for parsing the region tree.
 */
package com.galdaria.xcx.presenter;

import com.google.gson.reflect.TypeToken;
import com.galdaria.xcx.model.ares.ProvinceModel;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceModel>> {
    ProvinceListTypeToken(AddressPresenter presenter) {
    }
}
