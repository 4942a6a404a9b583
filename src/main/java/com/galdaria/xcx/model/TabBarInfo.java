/*
 * Holds the template for a page: the tab bar, the page's display settings and the current jump
 * URL. The tab bar is read from the JSON key "tabbar". Page is a non-static inner class whose
 * string fields hold colours, a background image, a name and the tab bar visibility flag. Because
 * Page is not static, creating one in code needs an enclosing instance, as in info.new Page().
 */
package com.galdaria.xcx.model;

import com.google.gson.annotations.SerializedName;

/**
 * 模板信息
 */
public class TabBarInfo {
    /**
     * Maps the lower-case JSON key "tabbar" to the camel-case field.
     */
    @SerializedName("tabbar")
    private TabBar tabBar;
    /**
     * Filled from the key "page".
     */
    private Page page;
    /**
     * 当前跳转链接
     */
    private String jump_url;

    /**
     * A non-static inner class, so every Page is bound to a TabBarInfo instance.
     */
    public class Page {
        /**
         * 页面背景颜色
         */
        private String bg_color;

        /**
         * 页面背景图片
         */
        private String bg_img;

        /**
         * 页面名称
         */
        private String name;

        /**
         * 导航栏颜色
         */
        private String nv_color;

        /**
         * 是否显示tabBar
         */
        private String show_tabbar;

        /**
         * 标题颜色
         */
        private String text_color;

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getName() {
            return name;
        }

        public String getNv_color() {
            return nv_color;
        }

        /**
         * Returns the flag as raw text, so callers compare strings rather than test a boolean.
         */
        public String getShow_tabbar() {
            return show_tabbar;
        }

        public String getText_color() {
            return text_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNv_color(String nv_color) {
            this.nv_color = nv_color;
        }

        public void setShow_tabbar(String show_tabbar) {
            this.show_tabbar = show_tabbar;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }
    }

    /**
     * May be null when the JSON has no "tabbar" key.
     */
    public TabBar getTabBar() {
        return tabBar;
    }

    public String getJump_url() {
        return jump_url;
    }

    public Page getPage() {
        return page;
    }

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
