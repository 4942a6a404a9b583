/*
 * Immutable holder of a menu entry's display name, icon and package name. The constructor's
 * boolean argument is not stored.
 */
package com.galdaria.xcx.utils;

import android.graphics.drawable.Drawable;

//菜单项：名称、图标和包名
public class MenuItem {
    private String name;
    private Drawable icon;
    private String packageName;

    public MenuItem(String name,Drawable icon,String packageName,boolean flag){
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
