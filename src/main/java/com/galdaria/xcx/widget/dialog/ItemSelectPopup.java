/*
 * Builds a dimmed, full-width popup with one tappable row for each MenuItem. Tapping a row
 * dismisses the popup and hands that row's package name to the registered listener, together with
 * the coordinates given to the constructor. initViews adds the rows to the root of the layout that
 * initAttributes sets, so that root must be a LinearLayout or the cast fails.
 */
package com.galdaria.xcx.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.MenuItem;
import com.zyyoona7.popup.BasePopup;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 应用选择弹窗：每个已安装的应用一行，点击后回调其包名和要去的坐标
 */
public class ItemSelectPopup extends BasePopup<ItemSelectPopup> {

    public interface OnItemSelectListener {
        void onItemSelect(String packageName, String lat, String lng);
    }

    private final List<MenuItem> items;
    private final String lat;
    private final String lng;
    private OnItemSelectListener listener;

    public ItemSelectPopup(Context context, List<MenuItem> items, String lat, String lng) {
        setContext(context);
        this.items = items;
        this.lat = lat;
        this.lng = lng;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.item_select_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
    }

    @Override
    protected void initViews(View view, ItemSelectPopup popup) {
        // Each icon is drawn at twice the 14 dp padding, so it is a 28 dp square spaced 14 dp from
        // its label. An item with no icon shows its text only.
        int padding = DensityUtils.dp2px(14f);
        for (MenuItem item : items) {
            TextView row = new TextView(view.getContext());
            row.setText(item.getName());
            row.setCompoundDrawablePadding(padding);
            if (item.getIcon() != null) {
                item.getIcon().setBounds(0, 0, padding * 2, padding * 2);
                row.setCompoundDrawables(item.getIcon(), null, null, null);
            }
            row.setPadding(padding, padding, padding, padding);
            // The listener is read when the row is tapped, not when the row is built. A listener
            // set after the popup is created still receives the choice, and a null listener only
            // closes the popup.
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onItemSelect(item.getPackageName(), lat, lng);
            });
            ((LinearLayout) view).addView(row);
        }
    }
}
