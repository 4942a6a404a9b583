/*
 * View callbacks for the cart: items with SKU models plus a total count, operation results with
 * message, id and type, per-SKU counts, and row updates by position.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.ShoppingCartModel;
import com.galdaria.xcx.model.goods.SkuModel;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    void showCartItems(List<ShoppingCartModel<SkuModel>> shoppingCartModels, int cartCount);

    void showCartResult(String msg, String id, String type);

    void showCartCount(int count, int sku_id);

    void showCartUpdate(int position, String handle_type, int count);
}
