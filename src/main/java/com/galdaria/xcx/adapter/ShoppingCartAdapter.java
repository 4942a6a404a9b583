/*
 * Binds shopping cart rows: image, name, a selection checkbox, and then either price, format and
 * quantity stepper, or an invalid-goods notice when the item has no SKU. User actions leave the
 * adapter through two listener interfaces the host sets, one for checkbox changes and one for
 * quantity steps. The delete button goes through the base adapter's child-click mechanism instead.
 * The item's num field is not written here; the quantity callback only reports the requested
 * value, so the host has to update the data and rebind.
 */
package com.galdaria.xcx.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.ShoppingCartModel;
import com.galdaria.xcx.model.goods.SkuModel;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.widget.QuantityView;
import com.noober.background.drawable.DrawableCreator;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class ShoppingCartAdapter
        extends BaseQuickAdapter<ShoppingCartModel<SkuModel>, BaseViewHolder> {

    public ShoppingCartAdapter(int layoutResId, List<ShoppingCartModel<SkuModel>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShoppingCartModel<SkuModel> item) {
        // Registers the delete button so that its taps reach the base adapter's item-child click
        // listener rather than being handled in this class.
        holder.addOnClickListener(R.id.btnDelete);
        GlideApp.with(mContext)
                .load(item.getPic().getImg_cover())
                .fitCenter()
                .into((ImageView) holder.getView(R.id.goodsImg));
        final CheckBox checkBox = holder.getView(R.id.checkBox);
        // The checkbox state is restored from the model on every bind because row views are
        // recycled.
        checkBox.setChecked(item.isSelected());
        // The listener is checked at bind time, so setCheckListener must be called before rows are
        // bound for checkbox taps to be reported.
        if (checkListener != null)
            checkBox.setOnClickListener(v -> {
                // The model is updated before the callback, so the host already sees the new
                // selection when it is notified.
                item.setSelected(checkBox.isChecked());
                checkListener.onCheckedChanged(ShoppingCartAdapter.this,
                        checkBox.isChecked(), holder.getAdapterPosition());
            });
        holder.setText(R.id.goodsName, item.getGoods_name());

        final QuantityView quantityView = holder.getView(R.id.quantityView);

        // A null SKU marks goods that can no longer be bought: no price, format or stepper is
        // shown for them.
        if (item.getSku() == null) {
            holder.setText(R.id.goodsPrice, "该商品已失效!");
            quantityView.setVisibility(View.GONE);
            // The left part is dimmed to half opacity here and reset to full in the other branch.
            holder.getView(R.id.leftView).setAlpha(0.5f);
        } else {
            quantityView.setVisibility(View.VISIBLE);
            holder.getView(R.id.leftView).setAlpha(1f);
            holder.setText(R.id.goodsPrice, String.format(mContext.getString(R.string.rmb),
                    item.getSku().getPrice()));
            holder.setText(R.id.goodsFormat, item.getSku().getSku_name());

            // The add and remove backgrounds are rebuilt on each bind. Both use a white fill, a
            // 1dp gray stroke and a gray pressed fill, and they differ only in which corners get
            // the 3dp radius, mirroring each other.
            DrawableCreator.Builder addBtn = new DrawableCreator.Builder();
            addBtn.setSolidColor(Color.WHITE);
            addBtn.setStrokeColor(ContextCompat.getColor(mContext, R.color.gray));
            addBtn.setStrokeWidth((float) DensityUtils.dp2px(1f));
            addBtn.setPressedSolidColor(ContextCompat.getColor(mContext, R.color.gray), Color.WHITE);
            addBtn.setCornersRadius(0.0F, DensityUtils.dp2px(3f), 0.0F, DensityUtils.dp2px(3f));
            Drawable addBtnBg = addBtn.build();

            DrawableCreator.Builder reduceBtn = new DrawableCreator.Builder();
            reduceBtn.setSolidColor(Color.WHITE);
            reduceBtn.setStrokeColor(ContextCompat.getColor(mContext, R.color.gray));
            reduceBtn.setPressedSolidColor(ContextCompat.getColor(mContext, R.color.gray), Color.WHITE);
            reduceBtn.setStrokeWidth((float) DensityUtils.dp2px(1f));
            reduceBtn.setCornersRadius(DensityUtils.dp2px(3f), 0.0F, DensityUtils.dp2px(3f), 0.0F);
            Drawable reduceBtnBg = reduceBtn.build();

            DrawableCreator.Builder quantity = new DrawableCreator.Builder();
            // A solid color of 0 is fully transparent, so the count between the buttons has no
            // visible background.
            quantity.setSolidColor(0);
            Drawable quantityBg = quantity.build();

            quantityView.setAddButtonBackground(addBtnBg);
            quantityView.setRemoveButtonBackground(reduceBtnBg);
            quantityView.setQuantityBackground(quantityBg);
            // num is parsed through DensityUtils.parseInt before it becomes the stepper's value.
            quantityView.setQuantity(DensityUtils.parseInt(item.getNum()));
            quantityView.setOnAddRemoveClickListener(new QuantityView.OnAddRemoveClickListener() {
                @Override
                public void onRemoveClick(int quantity) {
                    // The callback receives the quantity the view reports, minus one: for example,
                    // 3 becomes 2. The quantity listener is checked at click time, so it can be
                    // set after rows are bound.
                    if (quantityListener != null)
                        quantityListener.onQuantityChanged(ShoppingCartAdapter.this, quantity - 1,
                                holder.getLayoutPosition());
                }

                @Override
                public void onAddClick(int quantity) {
                    if (quantityListener != null)
                        quantityListener.onQuantityChanged(ShoppingCartAdapter.this, quantity + 1,
                                holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * While this is null, checkbox taps are not reported; see the bind-time check in convert.
     */
    private OnCheckedChangeListener checkListener;

    public void setCheckListener(OnCheckedChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * While this is null, stepper taps are ignored.
     */
    private OnQuantityChangeListener quantityListener;

    public void setQuantityListener(OnQuantityChangeListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ShoppingCartAdapter adapter, boolean isChecked, int position);
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(ShoppingCartAdapter adapter, int quantity, int position);
    }
}
