/*
 * Builds a white dialog in code with an optional title, a content line, and a row holding cancel
 * and confirm buttons. Every setter returns the dialog, so calls chain after create. Both buttons
 * only dismiss the dialog until a listener replaces that behaviour. The chosen style is kept in
 * the title view's tag, so whether the title shows depends on the order of setStyle and setTitle.
 */
package com.galdaria.xcx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaria.xcx.utils.DensityUtils;

/**
 * 提示框：标题、内容，以及取消、确认按钮（单按钮模式只有确认）
 */
public class MessageDialog extends Dialog {

    public enum DialogStyle {
        TYPE_ONE, TYPE_TWO
    }

    /**
     * 点击确认后的回调
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;

    public MessageDialog(Context context) {
        super(context);
        int padding = DensityUtils.dp2px(16f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(17f);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // The title starts hidden, so a dialog that never calls setTitle shows only its content
        // and buttons.
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, padding, 0, padding);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout buttons = new LinearLayout(context);
        cancelView = newButton(context, "取消", Color.GRAY);
        confirmView = newButton(context, "确定", Color.RED);
        // Each button has zero width and weight 1, so each takes half the row, and a fixed height
        // of three paddings, which is 48 dp. When cancel is GONE, confirm fills the whole row.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, padding * 3, 1f));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, padding * 3, 1f));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        // These default listeners only close the dialog. setConfirmListener and setCancelListener
        // replace them, so a replacement listener must call dismiss itself if the dialog should
        // close.
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> dismiss());
    }

    private static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public static MessageDialog create(Context context) {
        return new MessageDialog(context);
    }

    /**
     * TYPE_TWO 显示标题，TYPE_ONE 只显示内容
     */
    public MessageDialog setStyle(DialogStyle style) {
        // TYPE_TWO shows the title only if its text is already set. If the title comes later,
        // setTitle reads the style back from the tag. Example: setStyle(TYPE_TWO) on an empty
        // title hides it, then setTitle("x") finds TYPE_TWO and shows it.
        titleView.setVisibility(style == DialogStyle.TYPE_TWO && titleView.length() > 0 ? View.VISIBLE : View.GONE);
        titleView.setTag(style);
        return this;
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        // If no style has been set, the tag is null, which is not TYPE_ONE. In that case any
        // setTitle call shows the title, even with empty text.
        titleView.setVisibility(titleView.getTag() == DialogStyle.TYPE_ONE ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public MessageDialog setMessage(String message) {
        return setContent(message);
    }

    public MessageDialog setContentGravity(int gravity) {
        contentView.setGravity(gravity);
        return this;
    }

    public MessageDialog setContentTextSize(float size) {
        contentView.setTextSize(size);
        return this;
    }

    public MessageDialog setContentMinHeight(int minHeight) {
        contentView.setMinHeight(minHeight);
        return this;
    }

    /**
     * Hiding cancel leaves only confirm, which then spans the row. Back and outside taps still
     * close the dialog unless setCancelable(false) is also called.
     */
    public MessageDialog setSingleButton(boolean single) {
        cancelView.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public MessageDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public MessageDialog setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
        return this;
    }
}
