/*
 * Binds each search-result goods row with a centre-cropped cover image, the goods name and a price
 * formatted through the rmb string resource.
 */
package com.galdaria.xcx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>, BaseViewHolder> {
    public SearchGoodsAdapter(int layoutResId, List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailModel<GoodsPicModel, GoodsAttrModel> item) {
        // getPic() must return non-null, since the cover URL is read from it.
        GlideApp.with(mContext).load(item.getPic().getImg_cover()).centerCrop().into((ImageView) helper.getView(R.id.goodsImg));
        helper.setText(R.id.goodsName, item.getGoods_name());
        // The rmb resource is used as a format string with the price as its only argument, so it
        // must hold one matching placeholder.
        helper.setText(R.id.goodsPrice, String.format(mContext.getString(R.string.rmb), item.getPrice()));
    }

}
