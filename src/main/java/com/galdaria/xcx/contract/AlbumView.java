/*
 * View callback that receives a list of album models to display.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.AlbumModel;

import java.util.List;

public interface AlbumView extends BaseView {
    void showAlbums(List<AlbumModel> albumModels);
}
