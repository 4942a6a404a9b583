/*
 * Rx map step that passes each BaseModel to GoodsCategoryPresenter.prepareGoodsModel and then
 * returns the same object, so any changes are made in place.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.model.BaseModel;

import io.reactivex.functions.Function;

public final class BaseModelPassthroughFunction
implements Function<BaseModel, BaseModel> {
    public static final BaseModelPassthroughFunction INSTANCE = new BaseModelPassthroughFunction();

    private BaseModelPassthroughFunction() {
    }

    @Override
    public final BaseModel apply(BaseModel t) throws Exception {
        BaseModel it = t;
        GoodsCategoryPresenter.prepareGoodsModel(it);
        return it;
    }
}
