/*
 * Contract for producing a presenter bound to a view type.
 */
package com.galdaria.xcx.base.factory;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.base.BaseView;

/**
 * 描述: presenter 工厂接口
 */
public interface IPresenterFactory<V extends BaseView, P extends BasePrestener<V>> {
    P createPresenter();
}
