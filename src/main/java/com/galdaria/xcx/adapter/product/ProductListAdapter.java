/*
 * List adapter that binds each product to a row with its image and title.
 */
package com.galdaria.xcx.adapter.product;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.product.ProductModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 描述: 商品列表
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {
    public ProductListAdapter(int layoutResId, List<ProductModel> mData) {
        super(layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        // The same placeholder drawable is shown while loading and when loading fails, so a row
        // never shows an earlier product's image during recycling.
        GlideApp.with(mContext).load(item.getImage())
                .centerCrop()
                .placeholder(R.drawable.place)
                .error(R.drawable.place)
                .into(((ImageView) helper.getView(R.id.productImg)));
        // The title is set on every bind, replacing any text left from a recycled row.
        TextView prodctName = helper.getView(R.id.prodctName);
        prodctName.setText(item.getTitle());
    }
}
