package com.galdaria.xcx.base;

/*
 *   View 层的标记接口
 */
public interface BaseView {

}
