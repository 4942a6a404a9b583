/*
 * Rx map step that inserts a product with id "0" and name "全部" at index 0 of a product list
 * response, returning the same model object.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.product.ProductModel;

import io.reactivex.functions.Function;

import java.util.List;

public final class AllProductInjectFunction
implements Function<BaseModel<List<ProductModel>>, BaseModel<List<ProductModel>>> {
    public static final AllProductInjectFunction INSTANCE = new AllProductInjectFunction();

    private AllProductInjectFunction() {
    }

    @Override
    public final BaseModel<List<ProductModel>> apply(BaseModel<List<ProductModel>> t) throws Exception {
        BaseModel<List<ProductModel>> model = t;
        ProductModel allModel = new ProductModel();
        allModel.setId("0");
        allModel.setName("全部");
        // Mutates the incoming list in place. getInfo() must return a non-null list that supports
        // add, and later items shift up by one index.
        model.getInfo().add(0, allModel);
        return model;
    }
}
