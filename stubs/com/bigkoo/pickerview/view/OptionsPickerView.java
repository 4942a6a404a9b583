// Stand-in for Android-PickerView's OptionsPickerView: one to three linked wheels (NumberPicker) in a sheet over the
// activity's window; the confirm button reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Wheels here are the platform NumberPicker and the sheet has no title; the library draws its own
 * WheelView wheels under a titled bar.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int bgColor) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(bgColor);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        LinearLayout bar = new LinearLayout(context), row = new LinearLayout(context);
        TextView cancel = button("取消", Gravity.START), submit = button("确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        contentContainer.addView(bar);
        contentContainer.addView(row, new LinearLayout.LayoutParams(-1, -2));
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> relink(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> relink(2));
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (wheels[0].getDisplayedValues() != null) listener.onOptionsSelect(value(0), value(1), value(2), v);
            dismiss();
        });
    }

    private TextView button(String text, int gravity) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.parseColor("#057dff"));
        b.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(p, p, p, p);
        return b;
    }

    private int value(int wheel) { return wheels[wheel].getVisibility() == View.VISIBLE ? wheels[wheel].getValue() : 0; }

    private static <E> E at(List<E> list, int i) { return list != null && i >= 0 && i < list.size() ? list.get(i) : null; }

    private void fill(int wheel, List<?> items) {
        NumberPicker w = wheels[wheel];
        String[] names = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(Math.max(0, names.length - 1));
        w.setDisplayedValues(names.length == 0 ? null : names);
        w.setValue(0);
    }

    private void relink(int from) {
        if (options2 != null && from <= 1) fill(1, at(options2, wheels[0].getValue()));
        if (options3 != null) fill(2, at(at(options3, wheels[0].getValue()), wheels[1].getValue()));
    }

    public void setPicker(List<T> options) { setPicker(options, null, null); }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(0, options1);
        relink(1);
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(0, option1);
        relink(1);
        select(1, option2);
        relink(2);
        select(2, option3);
    }

    private void select(int wheel, int value) {
        if (value >= wheels[wheel].getMinValue() && value <= wheels[wheel].getMaxValue()) wheels[wheel].setValue(value);
    }

    public ViewGroup getDialogContainerLayout() { return contentContainer; }

    /**
     * The sheet is added and removed at once here, without the slide in and out animation the
     * library plays.
     */
    public void show() {
        if (rootView.getParent() != null || !(context instanceof Activity)) return;
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(rootView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
