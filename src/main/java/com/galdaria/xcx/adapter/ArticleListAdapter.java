/*
 * Binds article entries to rows with an image, a short title and a creation time, each taken
 * straight from the model.
 */
package com.galdaria.xcx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.article.ArticleDetailModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleDetailModel, BaseViewHolder> {

    public ArticleListAdapter(int layoutResId, List<ArticleDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailModel item) {

        // 文章图片
        ImageView articleImg = helper.getView(R.id.articleImg);
        // Loading through the request manager defaults to a Drawable request, with no placeholder
        // or transformation applied.
        GlideApp.with(mContext).load(item.getImage()).into(articleImg);

        // 文章标题
        TextView articleShortTitle = helper.getView(R.id.articleShortTitle);
        articleShortTitle.setText(item.getShortTitle());

        // 创建时间
        TextView articleDate = helper.getView(R.id.articleDate);
        // The creation time is shown as the model's string, with no formatting here.
        articleDate.setText(item.getCreateTime());
    }
}
