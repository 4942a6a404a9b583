/*
 * Adapter for the right-hand goods list, built on a section adapter that mixes header rows and
 * goods rows from one list of GoodsSectionItem. The base class sends goods rows to convert and
 * header rows to convertHead, each bound with the layout given to the constructor.
 */
package com.galdaria.xcx.adapter.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 描述: 商品分类 右边
 */
public class GoodsCaregoryRightAdapter extends BaseSectionQuickAdapter<GoodsSectionItem, BaseViewHolder> {

    public GoodsCaregoryRightAdapter(int layoutResId, int sectionHeadResId, List<GoodsSectionItem> mData) {
        super(layoutResId, sectionHeadResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSectionItem item) {
        // item.t holds the goods model for a non-header entry; its cover image is loaded with
        // Glide and center-cropped into the row's image view.
        GlideApp.with(mContext).load(item.t.getPic().getImg_cover())
                .centerCrop()
                .into(((ImageView) helper.getView(R.id.goodsImg)));
        helper.setText(R.id.goodsName, item.t.getGoods_name());
    }

    @Override // section header
    protected void convertHead(BaseViewHolder helper, GoodsSectionItem item) {
        // Header rows carry only the title string given to the header constructor.
        helper.setText(R.id.sectionHeadTitle, item.header);
    }
}
