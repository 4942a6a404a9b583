/*
 * Owns one presenter for one view. The factory is held until getPresenter() first needs it; the
 * presenter is then created once and cached. onCreate binds the view and starts the presenter.
 * onDestroy disposes its subscriptions, unbinds, destroys it and clears the cache, so a later
 * getPresenter() builds a new one from the same factory.
 */
package com.galdaria.xcx.base.proxy;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.base.factory.IPresenterFactory;

/**
 * 描述: presenter代理，创建presenter并与View绑定、解绑
 */
public class PresenterProxy<V extends BaseView, P extends BasePrestener<V>> implements IPresenterProxy<V, P> {
    private IPresenterFactory<V, P> mFactory;
    private P mPresenter;

    public PresenterProxy(IPresenterFactory<V, P> presenterFactory) {
        this.mFactory = presenterFactory;
    }

    @Override
    public IPresenterFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    @Override
    public void setPresenterFactory(IPresenterFactory<V, P> presenterFactory) {
        if (mPresenter != null) {
            // Once a presenter exists it came from the current factory, so swapping the factory
            // then throws.
            throw new IllegalArgumentException("setPresenterFactory() must be called before getPresenter()");
        }
        this.mFactory = presenterFactory;
    }

    @Override
    public P getPresenter() {
        // With no factory this returns null, and onCreate then does nothing.
        if (mPresenter == null && mFactory != null) {
            mPresenter = mFactory.createPresenter();
        }
        return mPresenter;
    }

    public void onCreate(V view) {
        getPresenter();
        if (mPresenter != null) {
            mPresenter.onBindView(view);
            mPresenter.onCreatepersenter(null);
        }
    }

    public void onDestroy() {
        if (mPresenter != null) {
            // Subscriptions are disposed before the view is unbound, so pending results cannot
            // call back into a view being released.
            mPresenter.unDisposable();
            mPresenter.onUnbindView();
            mPresenter.onDestroyPersenter();
            // Cleared so the next getPresenter() creates a fresh presenter.
            mPresenter = null;
        }
    }
}
