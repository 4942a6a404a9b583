/*
 * Contract for a holder that owns a presenter factory and hands out the presenter made from it.
 */
package com.galdaria.xcx.base.proxy;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.base.factory.IPresenterFactory;

/**
 * 描述: presenter持有者接口
 */
public interface IPresenterProxy<V extends BaseView, P extends BasePrestener<V>> {
    IPresenterFactory<V,P> getPresenterFactory();
    void setPresenterFactory(IPresenterFactory<V,P> mFactory);
    P getPresenter();
}
