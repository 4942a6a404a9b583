/*
 * Bottom popup that lists price options as tappable rows and keeps a quantity counter. The chosen
 * price id and the quantity stay in the popup for getPriceId and getQuantity, and each tap is also
 * reported to the listener.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaria.xcx.model.paycontent.PaycontentPriceModel;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;
import com.zyyoona7.popup.BasePopup;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * Bottom popup with a quantity and the price options of a paid content or of the VIP. Its list
 * starts with a title row, so tapping a price reports a position from 1 and keeps its id.
 */
public class AllPricePopup extends BasePopup<AllPricePopup> {
    private Context context;
    private List<PaycontentPriceModel> prices;
    private OnPriceSelectListener listener;
    private String priceId;
    private int quantity = 1;

    public AllPricePopup(Context context, List<PaycontentPriceModel> prices) {
        setContext(context);
        this.context = context;
        this.prices = prices;
    }

    @Override
    protected void initAttributes() {
        // Full screen width, with -2 (WRAP_CONTENT) height so the popup grows with its price rows.
        setContentView(R.layout.popup_all_price, ScreenUtils.getScreenWidth(context), -2);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
    }

    @Override
    protected void initViews(View view, AllPricePopup popup) {
        TextView numView = view.findViewById(R.id.numView);
        // Minus stops at 1, so 1 stays 1 and 3 shows 2; plus has no upper bound.
        view.findViewById(R.id.numMinus).setOnClickListener(v -> numView.setText(String.valueOf(quantity = Math.max(1, quantity - 1))));
        view.findViewById(R.id.numPlus).setOnClickListener(v -> numView.setText(String.valueOf(++quantity)));
        LinearLayout group = view.findViewById(R.id.priceGroupLayout);
        // With no price list only the quantity controls work, and getPriceId stays null.
        if (prices == null) return;
        int padding = DensityUtils.dp2px(12f);
        for (PaycontentPriceModel price : prices) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            // Row text is the name, two spaces, then the yen sign and price; the same text is
            // passed to the listener.
            row.setText(price.getName() + "  ¥" + price.getPrice());
            row.setOnClickListener(v -> {
                // priceId is stored even when no listener is set, so getPriceId returns the last
                // tapped row.
                priceId = price.getId();
                // position is the row's index among all children of the group, so any child the
                // layout already holds shifts it.
                if (listener != null) listener.onSelected(group.indexOfChild(v), row.getText().toString());
            });
            group.addView(row);
        }
    }

    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnPriceSelectListener listener) {
        this.listener = listener;
    }

    public String getPriceId() {
        return priceId;
    }

    public int getQuantity() {
        return quantity;
    }

    public interface OnPriceSelectListener {
        void onSelected(int position, String value);
    }
}
