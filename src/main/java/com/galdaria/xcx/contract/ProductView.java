/*
 * View callbacks that receive product model lists, with a separate method for further results
 * after the first list.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.product.ProductModel;

import java.util.List;

public interface ProductView extends BaseView {
    void showProducts(List<ProductModel> productModels);

    void showMoreProducts(List<ProductModel> productModels);
}
