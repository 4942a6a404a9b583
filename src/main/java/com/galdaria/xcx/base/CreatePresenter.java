/*
 * Marks a view class with the presenter type to create for it; runtime retention lets
 * PresenterFactory read it by reflection.
 */
package com.galdaria.xcx.base;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述: 创建presenter注解
 */
/*
 * 第一个Inherited是表示【子类可以继承父类的注解】，但是还是必须要被Inherited修饰才能被继承。
 */
@Inherited
/* 第二个Retention是表示【什么时候使用注解】，
 *   value为RUNTIME，代表【运行时】，也就是【动态】使用注解，
 *   必须要定义成RUNTIME才能通过【反射】来获取
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {

    /**
     * The presenter class, which must be instantiable through a no-argument constructor.
     */
    Class<? extends BasePrestener> value();

}
