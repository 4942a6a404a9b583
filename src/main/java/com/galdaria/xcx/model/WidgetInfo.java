/*
 * Abstract base for page widgets that holds their shared attributes: title, type string, style
 * number, a list of list items, and the parent and child width/height values. Only type, name,
 * style and list go into the parcel. The two size fields are not written, so after a parcel round
 * trip they are null. Being abstract, this class has no CREATOR, so a concrete subclass must
 * provide one that calls the protected Parcel constructor.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.widget.WidgetWidthHeight;

import java.util.List;

/**
 * 组件公共属性
 */
public abstract class WidgetInfo implements Parcelable {
    /**
     * 组件名称(标题)
     */
    private String name;

    /**
     * 组件类型
     */
    private String type;

    /**
     * 组件样式
     */
    private int style;

    /**
     * Written to and read from the parcel via ListItemModel.CREATOR.
     */
    private List<ListItemModel> list;

    /**
     * Not written to the parcel.
     */
    private WidgetWidthHeight parentWidgetWidthHeight ;

    /**
     * Not written to the parcel.
     */
    private List<WidgetWidthHeight> childWidgetWidthHeight;

    public WidgetInfo() {
    }

    public List<WidgetWidthHeight> getChildWidgetWidthHeight() {
        return childWidgetWidthHeight;
    }

    public List<ListItemModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public WidgetWidthHeight getParentWidgetWidthHeight() {
        return parentWidgetWidthHeight;
    }

    public int getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public void setChildWidgetWidthHeight(List<WidgetWidthHeight> childWidgetWidthHeight) {
        this.childWidgetWidthHeight = childWidgetWidthHeight;
    }

    public void setList(List<ListItemModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentWidgetWidthHeight(WidgetWidthHeight parentWidgetWidthHeight) {
        this.parentWidgetWidthHeight = parentWidgetWidthHeight;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, name, style, list, and the Parcel constructor reads in the same
        // order. A subclass adding its own fields should write them after this method and read
        // them after this constructor, since both sides consume data in sequence.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.style);
        dest.writeTypedList(this.list);
    }

    protected WidgetInfo(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.style = in.readInt();
        // ListItemModel.CREATOR rebuilds each element; a list written as null comes back as null.
        this.list = in.createTypedArrayList(ListItemModel.CREATOR);
    }
}
