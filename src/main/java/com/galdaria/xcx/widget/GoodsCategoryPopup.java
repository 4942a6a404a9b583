/*
 * Shows a screen-wide popup with a list of goods categories and, optionally, three toggle filters,
 * and reports the chosen category and flags to a FilterListener. The adapter's selectedPosition
 * holds the pending row and defaultPosition the last confirmed one, and row taps change only the
 * pending row. Confirm copies the pending row into the confirmed one and reports it. Cancel and
 * onDismiss copy the confirmed row back into the pending one, so a closed popup reopens on the
 * last confirmed choice.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galdaria.xcx.adapter.GoodsCategoryPopupAdapter;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;
import com.noober.background.drawable.DrawableCreator;
import com.zyyoona7.popup.BasePopup;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class GoodsCategoryPopup extends BasePopup<GoodsCategoryPopup> implements View.OnClickListener {
    private Context context;
    /**
     * When false, the three filter views are never looked up and stay null, so onClick reports
     * null for all three flags.
     */
    private boolean showOtherFilters;
    private List<GoodsCategory> categories;
    private RecyclerView recyclerView;
    private GoodsCategoryPopupAdapter categoryAdapter;
    private TextView confirmButton, cancelButton;
    private LinearLayout otherFilterLayout;
    private TextView recommendView;
    private TextView newGoodsView;
    private TextView bestSellersView;
    private FilterListener filterListener;

    public GoodsCategoryPopup(Context context, boolean showOtherFilters, List<GoodsCategory> categories) {
        super();
        setContext(context);
        this.context = context;
        this.showOtherFilters = showOtherFilters;
        this.categories = categories;
    }

    @Override
    protected void initAttributes() {
        // The width is the full screen width and -2 is WRAP_CONTENT for the height.
        setContentView(R.layout.goods_popup_layout, ScreenUtils.getScreenWidth(context), -2);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, GoodsCategoryPopup popup) {
        otherFilterLayout = view.findViewById(R.id.otherFilterLayout);
        if (showOtherFilters) {
            otherFilterLayout.setVisibility(View.VISIBLE);
            recommendView = view.findViewById(R.id.popupRecommend);
            newGoodsView = view.findViewById(R.id.newGoods);
            bestSellersView = view.findViewById(R.id.bestSellers);

            recommendView.setOnClickListener(this);
            newGoodsView.setOnClickListener(this);
            bestSellersView.setOnClickListener(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A transparent 8dp divider only adds spacing between rows.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.Builder dividerBuilder = com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(context);
        dividerBuilder.color(Color.TRANSPARENT);
        dividerBuilder.size(DensityUtils.dp2px(8f));
        dividerBuilder.build().addTo(recyclerView);

        // This listener is registered before categoryAdapter is created, hence the null check. A
        // child tap moves the pending row and redraws the whole list so that the old highlight
        // clears.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (categoryAdapter != null) {
                    categoryAdapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        categoryAdapter = new GoodsCategoryPopupAdapter(R.layout.item_goods_category, categories);
        recyclerView.setAdapter(categoryAdapter);
        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Confirm and cancel share one white, grey-bordered background and a text colour list that
        // is red while pressed and black otherwise.
        DrawableCreator.Builder shapeBuilder = new DrawableCreator.Builder();
        float strokeWidth = DensityUtils.dp2px(1f);
        shapeBuilder.setStrokeWidth(strokeWidth);
        shapeBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.gray));
        shapeBuilder.setSolidColor(Color.WHITE);

        Drawable shapeDrawable = shapeBuilder.build();

        DrawableCreator.Builder selectBuilder = new DrawableCreator.Builder();
        selectBuilder.setPressedTextColor(Color.RED);
        selectBuilder.setUnPressedTextColor(Color.BLACK);
        ColorStateList slc = selectBuilder.buildTextColor();

        confirmButton.setBackground(shapeDrawable);
        confirmButton.setTextColor(slc);
        cancelButton.setBackground(shapeDrawable);
        cancelButton.setTextColor(slc);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ok: {
                // A selectedPosition of -1 means no row was picked, and cat_id stays null.
                // Otherwise the row becomes the confirmed one, and its cate_id is turned into a
                // string.
                int selectId = categoryAdapter.selectedPosition;
                String cat_id = null;
                if (selectId > -1) {
                    categoryAdapter.defaultPosition = selectId;
                    cat_id = categoryAdapter.getData().get(categoryAdapter.selectedPosition).getCate_id() + "";
                }
                // Each flag is "1" when its view is selected and "" when it is not; when the
                // filter row is hidden, all three are null.
                if (filterListener != null) {
                    if (showOtherFilters) {
                        filterListener.onFilterConfirm(cat_id, recommendView.isSelected() ? "1" : "", newGoodsView.isSelected() ? "1" : "", bestSellersView.isSelected() ? "1" : "");
                    } else {
                        filterListener.onFilterConfirm(cat_id, null, null, null);
                    }
                }
                dismiss();
                break;
            }

            case R.id.cancel: {
                // Drops the pending row and returns to the confirmed one before closing.
                categoryAdapter.selectedPosition = categoryAdapter.defaultPosition;
                categoryAdapter.notifyDataSetChanged();
                dismiss();
                break;
            }

            // Each filter view's selected state is the toggle that confirm reads, and a tap flips
            // it; the same holds for the two cases below.
            case R.id.popupRecommend: {
                if (recommendView.isSelected()) {
                    recommendView.setSelected(false);
                } else {
                    recommendView.setSelected(true);
                }
                break;
            }

            case R.id.newGoods: {
                if (newGoodsView.isSelected()) {
                    newGoodsView.setSelected(false);
                } else {
                    newGoodsView.setSelected(true);
                }
                break;
            }

            case R.id.bestSellers: {
                if (bestSellersView.isSelected()) {
                    bestSellersView.setSelected(false);
                } else {
                    bestSellersView.setSelected(true);
                }
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        // Reverts the pending row to the confirmed one when the popup is dismissed; the null check
        // covers a dismissal before initViews has created the adapter.
        super.onDismiss();
        if (categoryAdapter != null) {
            categoryAdapter.selectedPosition = categoryAdapter.defaultPosition;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * category_id is null when no row was picked; the flags follow the rules in onClick.
     */
    public interface FilterListener {
        void onFilterConfirm(String category_id, String isRecommend, String isNew, String isBest);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }
}
