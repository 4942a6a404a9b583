/*
 * Builds presenters by reflection: createFactory reads the @CreatePresenter annotation on a class
 * and returns a factory for the named presenter class, or null if there is none; createPresenter
 * then makes a new instance on each call.
 */
package com.galdaria.xcx.base.factory;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.base.CreatePresenter;

/**
 * 描述: presenter 工厂
 */
public class PresenterFactory<V extends BaseView, P extends BasePrestener<V>> implements IPresenterFactory<V, P> {
    private final Class<P> mPresenterClass;

    public PresenterFactory(Class<P> mPresenterClass) {
        this.mPresenterClass = mPresenterClass;
    }

    @Override
    public P createPresenter() {
        try {
            // Class.newInstance needs an accessible no-argument constructor; any failure is
            // rethrown as a RuntimeException with a fixed message.
            return mPresenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter create failed!，please check if declaration @CreatePresenter(xxx.class) anotation or not");
        }
    }


    public static <V extends BaseView, P extends BasePrestener<V>> PresenterFactory<V, P> createFactory(Class<?> clazz) {
        // Because the annotation is @Inherited, a subclass with no annotation of its own picks up
        // its superclass's.
        CreatePresenter annotation = clazz.getAnnotation(CreatePresenter.class);
        Class<P> presenterClass = null;
        if (null != annotation) {
            // Unchecked cast: the annotation only bounds the type to BasePrestener, not to P.
            presenterClass = (Class<P>) annotation.value();
        }
        if (null != presenterClass) {
            return new PresenterFactory<>(presenterClass);
        }
        return null;
    }
}
