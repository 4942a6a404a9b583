/*
 * Supplies Gson the full generic type List<AlbumModel> for parsing album lists.
 */
package com.galdaria.xcx.presenter;

import com.google.gson.reflect.TypeToken;
import com.galdaria.xcx.model.AlbumModel;

import java.util.List;

class AlbumListTypeToken extends TypeToken<List<AlbumModel>> {
    AlbumListTypeToken(AlbumPresenter presenter) {
    }
}
