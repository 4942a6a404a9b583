/*
 * Extends a goods detail with shopping-cart state: the chosen quantity as text, a selection flag,
 * and a SKU whose type S is picked by whoever declares the cart item.
 */
package com.galdaria.xcx.model;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

public class ShoppingCartModel<S> extends GoodsDetailModel<GoodsPicModel, GoodsAttrModel> {
    private String goodsNumbers;
    /**
     * Starts false, so an item is unselected until setSelected runs or the JSON carries a matching
     * key.
     */
    private boolean isSelected;
    /**
     * Filled from the key "sku". Gson can build a concrete S only when the full parameterised type
     * is supplied at parse time.
     */
    @SerializedName("sku")
    private S sku;

    public String getGoodsNumbers() {
        return goodsNumbers;
    }

    public S getSku() {
        return sku;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGoodsNumbers(String goodsNumbers) {
        this.goodsNumbers = goodsNumbers;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSku(S sku) {
        this.sku = sku;
    }

}
