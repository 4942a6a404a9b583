/*
 * Groups a member page's header settings with a list of ListItemModel entries as a plain holder.
 * Unlike the widget models, it neither extends WidgetInfo nor implements Parcelable, so it cannot
 * be put into a Parcel the way they are.
 */
package com.galdaria.xcx.model.widget;

import com.galdaria.xcx.model.ListItemModel;

import java.util.List;

public class MemberWidgetModel {
    private MemberPage page;

    /**
     * setAll_data stores the list reference it is given and getAll_data returns that same
     * reference, so a change made through any holder shows up for all of them. The field stays
     * null until it is set.
     */
    private List<ListItemModel> all_data;

    public List<ListItemModel> getAll_data() {
        return all_data;
    }

    public MemberPage getPage() {
        return page;
    }

    public void setAll_data(List<ListItemModel> all_data) {
        this.all_data = all_data;
    }

    public void setPage(MemberPage page) {
        this.page = page;
    }

    /**
     * MemberPage is a non-static inner class, so each instance is bound to an enclosing
     * MemberWidgetModel and cannot be created without one.
     */
    public class MemberPage {
        private String bg_color;
        private String name;
        private String nv_color;
        private String text_color;

        public String getBg_color() {
            return bg_color;
        }

        public String getName() {
            return name;
        }

        public String getNv_color() {
            return nv_color;
        }

        public String getText_color() {
            return text_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNv_color(String nv_color) {
            this.nv_color = nv_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

    }
}
