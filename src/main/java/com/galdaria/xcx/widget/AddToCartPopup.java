/*
 * Bottom popup where the user picks a quantity and, for goods with specs, one value per spec group
 * that together identify a SKU. Callers configure it through the fluent setters, including
 * setSpecsAndSkus, before the views are built, because initViews reads specs to choose between
 * spec tag rows and a plain price-and-storage layout. Each tag tap goes through selectValue into
 * selectedValues. refreshSku then turns the chosen values into a key, finds the matching SkuModel,
 * and pushes its price, stock and id into the views and skuId. showAt opens the popup and
 * re-applies stock, and the confirm button hands quantity and skuId to the listener.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.goods.GoodsSpecFromatModel;
import com.galdaria.xcx.model.goods.GoodsSpecFromatModel.FormatValue;
import com.galdaria.xcx.model.goods.SkuModel;
import com.galdaria.xcx.utils.CircleBorderTransformation;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.widget.tag.flowlayout.FlowLayout;
import com.galdaria.xcx.widget.tag.flowlayout.TagAdapter;
import com.galdaria.xcx.widget.tag.flowlayout.TagFlowLayout;
import com.noober.background.drawable.DrawableCreator;
import com.zyyoona7.popup.BasePopup;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class AddToCartPopup extends BasePopup<AddToCartPopup> {
    private Context context;
    private String imageUrl;
    private TextView confirmButton, saleView, storageView, checkedView;
    private LinearLayout formatParent;
    private QuantityView quantityView;
    /**
     * Stock that is shown and used as the quantity limit only when there are no specs; with specs
     * the matched SKU's stock is used instead.
     */
    private int storage;
    /**
     * Starting value and also the minimum of the quantity picker, both applied in initViews.
     */
    private int defaultQuantity = 1;
    private String price;
    private List<GoodsSpecFromatModel> specs;
    private List<SkuModel> skus;
    /**
     * Maps a spec-group index (its position in specs) to the value chosen in that group; it is
     * complete when its size equals specs.size(), because addSpecGroup preselects indices 0 to n-1
     * in order.
     */
    private ArrayMap<Integer, FormatValue> selectedValues = new ArrayMap<>();
    /**
     * Sent with onAddToCart; refreshSku overwrites it whenever a SKU matches, otherwise it keeps
     * what setSkuId gave, or null if that was never called.
     */
    private String skuId;
    /**
     * Confirm label that updateStock restores when stock is positive; showAt sets it before stock
     * is applied.
     */
    private String buttonText;
    private AddToCartListener listener;

    public AddToCartPopup setStorage(int storage) {
        this.storage = storage;
        return this;
    }

    public AddToCartPopup setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public AddToCartPopup setDefaultQuantity(int defaultQuantity) {
        this.defaultQuantity = defaultQuantity;
        return this;
    }

    public AddToCartPopup setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * Receives the confirmed quantity and SKU id, and the matched SKU's price whenever the
     * selection resolves while the popup is showing.
     */
    public interface AddToCartListener {
        void onAddToCart(int quantity, String skuId);

        void onSkuChanged(String skuPrice);
    }

    /**
     * 设置规格和sku信息。
     */
    public AddToCartPopup setSpecsAndSkus(List<GoodsSpecFromatModel> specs, List<SkuModel> skus) {
        // Must be called before the views are built; with a non-empty specs list, skus must also
        // be non-null because refreshSku iterates over it.
        this.specs = specs;
        this.skus = skus;
        return this;
    }


    public static AddToCartPopup create(Context context, String imageUrl) {
        return new AddToCartPopup(context, imageUrl);
    }

    public AddToCartPopup(Context context, String imageUrl) {
        super();
        setContext(context);
        this.imageUrl = imageUrl;
        // Context is kept here as well, for inflating tag rows, loading the image and resolving
        // resources.
        this.context = context;
    }

    @Override
    protected void initAttributes() {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; the background behind the popup
        // is dimmed by 0.3.
        setContentView(R.layout.add_shopping_cart_popup, -1, -2);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.3f);
    }

    public void setListener(AddToCartListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view, AddToCartPopup popup) {
        ImageView goodsImg = view.findViewById(R.id.goodsImg);
        GlideApp.with(context).load(imageUrl)
                .transform(new CircleBorderTransformation(DensityUtils.dp2px(2), Color.WHITE))
                .into(goodsImg);
        confirmButton = view.findViewById(R.id.ok);
        saleView = view.findViewById(R.id.popuSale);
        storageView = view.findViewById(R.id.popuStorage);
        checkedView = view.findViewById(R.id.popupCurrentChecked);
        formatParent = view.findViewById(R.id.goodsFormatParent);
        quantityView = view.findViewById(R.id.quantityView_default);
        // With specs, the preselected first value of each group fills in price, stock and skuId
        // through refreshSku; without specs, price and storage are shown directly and storage caps
        // the picker.
        if (specs != null && !specs.isEmpty()) {
            for (int i = 0; i < specs.size(); i++) {
                GoodsSpecFromatModel format = specs.get(i);
                addSpecGroup(formatParent, format, i);
            }
        } else {
            saleView.setText(String.format(context.getString(R.string.rmb), price));
            storageView.setText(String.format(context.getString(R.string.storage), storage + ""));
            quantityView.setMaxQuantity(storage);
        }
        // The add and remove buttons get grey-bordered white backgrounds with 3dp rounding on
        // mirrored corners and turn grey while pressed; the count between them gets colour 0,
        // which is fully transparent.
        DrawableCreator.Builder normalDrawableBuilder = new DrawableCreator.Builder();
        normalDrawableBuilder.setSolidColor(Color.WHITE);
        normalDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.gray));
        normalDrawableBuilder.setStrokeWidth((float) DensityUtils.dp2px(1));
        normalDrawableBuilder.setPressedSolidColor(ContextCompat.getColor(context, R.color.gray), Color.WHITE);
        normalDrawableBuilder.setCornersRadius(0f, DensityUtils.dp2px(3), 0f, DensityUtils.dp2px(3));
        Drawable normalDrawable = normalDrawableBuilder.build();
        DrawableCreator.Builder firstRemoveDrawableBuilder = new DrawableCreator.Builder();
        firstRemoveDrawableBuilder.setSolidColor(Color.WHITE);
        firstRemoveDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.gray));
        firstRemoveDrawableBuilder.setPressedSolidColor(ContextCompat.getColor(context, R.color.gray), Color.WHITE);
        firstRemoveDrawableBuilder.setStrokeWidth((float) DensityUtils.dp2px(1));
        firstRemoveDrawableBuilder.setCornersRadius(DensityUtils.dp2px(3), 0f, DensityUtils.dp2px(3), 0f);

        Drawable firstRemoveDrawable = firstRemoveDrawableBuilder.build();

        DrawableCreator.Builder normalBackgroundDrawableBuilder = new DrawableCreator.Builder();
        normalBackgroundDrawableBuilder.setSolidColor(0);
        Drawable quantityBackgroundDrawable = normalBackgroundDrawableBuilder.build();
        quantityView.setAddButtonBackground(normalDrawable);
        quantityView.setRemoveButtonBackground(firstRemoveDrawable);
        quantityView.setQuantityBackground(quantityBackgroundDrawable);
        // Both the initial count and the lower bound come from defaultQuantity.
        quantityView.setQuantity(defaultQuantity);
        quantityView.setMinQuantity(defaultQuantity);
        // The popup is dismissed whether or not a listener is set; for goods without specs, skuId
        // is still null here if setSkuId was never used.
        confirmButton.setOnClickListener(v -> {
            int quantity = quantityView.getQuantity();
            if (listener != null) {
                listener.onAddToCart(quantity, skuId);
            }
            dismiss();
        });
    }

    /**
     * Inflates one labelled tag row for a spec group and stores the group index as the layout's
     * tag; a tap looks up the value by adapter position and passes it to selectValue with this
     * group's index.
     */
    private void addSpecGroup(ViewGroup parent, GoodsSpecFromatModel format, int index) {
        View child = LayoutInflater.from(context).inflate(R.layout.popup_goods_format_layout, parent, false);
        TextView specName = child.findViewById(R.id.name);
        TagFlowLayout tagFlowLayout = child.findViewById(R.id.tagFlowLayout);
        tagFlowLayout.setTag(new Integer(index));
        specName.setText(format.getSpec_name());
        TagAdapter<FormatValue> tagAdapter = new TagAdapter<FormatValue>(format.getFormatValues()) {
            @Override
            public View getView(FlowLayout parent, int position, FormatValue formatValue) {
                // Each value is a padded TextView, 10dp at the sides and 5dp at top and bottom,
                // which is why onSelected and onUnselected can cast the view back to TextView.
                TextView textView = new TextView(context);
                int hPadding = DensityUtils.dp2px(10);
                int vPadding = DensityUtils.dp2px(5);
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setText(formatValue.getSpec_value_name());
                return textView;
            }

            @Override
            public void onUnselected(int position, View view) {
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.toast_bg));
                view.setBackground(null);
            }

            @Override
            public void onSelected(int position, View view) {
                DrawableCreator.Builder builder = new DrawableCreator.Builder();
                builder.setSolidColor(Color.WHITE);
                builder.setCornersRadius((float) DensityUtils.dp2px(3));
                builder.setStrokeColor(ContextCompat.getColor(context, R.color.red_ee));
                builder.setStrokeWidth((float) DensityUtils.dp2px(1));
                Drawable selectDrawable = builder.build();
                view.setBackground(selectDrawable);
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.red_ee));
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view1, position, parent1) -> {
            FormatValue value = (FormatValue) ((TagAdapter<?>) tagFlowLayout.getAdapter()).getItem(position);
            return selectValue(value, index);
        });
        // The row is added before preselection; the first value is then marked selected in the
        // adapter and recorded, so every group needs at least one value for get(0) to succeed.
        parent.addView(child);
        tagAdapter.setSelectedList(0);
        selectValue(format.getFormatValues().get(0), index);

    }

    /**
     * Returns true without refreshing only when every group already has a value and this group's
     * value has the same spec id and value id as the tapped one. Otherwise it stores the value,
     * recomputes the SKU and returns false. While the groups are still being added, size stays
     * below specs.size(), so preselection always takes the second branch.
     */
    private boolean selectValue(FormatValue value, int groupIndex) {
        if (selectedValues.size() == specs.size() && selectedValues.get(groupIndex).getSpec_id() == value.getSpec_id() && selectedValues.get(groupIndex).getSpec_value_id() == value.getSpec_value_id()) {
            return true;
        } else {
            selectedValues.put(groupIndex, value);
            refreshSku();
            return false;
        }
    }

    /**
     * Zero or negative stock disables confirm, shows "库存不足" and caps the picker at 0; positive
     * stock restores buttonText and caps the picker at the stock.
     */
    private void updateStock(int stock) {
        if (stock <= 0) {
            confirmButton.setText("库存不足");
            confirmButton.setEnabled(false);
            quantityView.setMaxQuantity(0);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setText(buttonText);
            quantityView.setMaxQuantity(stock);
        }
    }

    private void refreshSku() {
        // The key is spec_id:spec_value_id for each group in group-index order, joined by ';'. For
        // example, group 0 with (1, 10) and group 1 with (2, 20) give "1:10;2:20", which must
        // equal getAttr_value_items exactly. Until every group has a value the key stays empty, so
        // only a SKU whose items string is empty can match.
        StringBuffer skuItemBuffer = new StringBuffer();
        if (selectedValues.size() == specs.size()) {
            for (int i = 0; i < specs.size(); i++) {
                skuItemBuffer.append(selectedValues.get(i).getSpec_id() + ":" + selectedValues.get(i).getSpec_value_id());
                if (i < specs.size() - 1) {
                    skuItemBuffer.append(";");
                }
            }
        }

        SkuModel checkedSku = null;
        for (SkuModel sku : skus) {
            if (sku.getAttr_value_items().equals(skuItemBuffer.toString())) {
                checkedSku = sku;
                break;
            }
        }
        // When no SKU matches, the views and skuId keep their previous values.
        if (checkedSku != null) {
            // Single spaces in the SKU name become " , ", so "Red XL" is shown as "Red , XL".
            String checked = checkedSku.getSku_name().trim().replace(" ", " , ");
            checkedView.setText("已选: " + checked);
            // For stock 5 the text is "库存 5 件"; the span runs from index 2 to the index of "件"
            // (5), so " 5 " is coloured red.
            String originStorageStr = "库存 " + checkedSku.getStock() + " 件";
            SpannableString storageStr = new SpannableString(originStorageStr);
            storageStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_ee)), 2, originStorageStr.indexOf("件"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            storageView.setText(storageStr);
            saleView.setText(String.format(context.getString(R.string.rmb), checkedSku.getPrice()));
            skuId = checkedSku.getSku_id();
            updateStock(checkedSku.getStock());
            // The isShowing check stops the preselection done while the views are built from
            // firing onSkuChanged.
            if (listener != null && isShowing()) {
                listener.onSkuChanged(checkedSku.getPrice());
            }
        }

    }


    /**
     * The views must already exist, because quantityView is used before showAtLocation. The count
     * is reset to 1 and the label is stored before stock is applied, so that updateStock can
     * restore it. Gravity 80 is Gravity.BOTTOM.
     */
    public void showAt(View anchor, String buttonText) {
        quantityView.setQuantity(1);
        this.buttonText = buttonText;
        showAtLocation(anchor, 80, 0, 0);
        if (specs == null || specs.isEmpty()) {
            updateStock(storage);
        } else {
            refreshSku();
        }
    }
}
