/*
 * Builds sectioned RecyclerView lists where a widget type string picks the item layout and one
 * adapter binds every row per that type. setupSectionList wraps setupSectionListWithManager with a
 * spanCount-column grid. The setup stores spanCount in the extras Bundle, then installs manager,
 * divider, adapter and click listener. During binding each cell is sized from screen width divided
 * by spanCount, and style values are read from that same Bundle.
 */
package com.galdaria.xcx.widget.section;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.GrideSectionEntity;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.WidgetType;
import com.galdaria.xcx.utils.ColorUtils;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;

import java.util.List;

import dlzh.jinyu151582020.jy.R;

public class RecyclerSectionHelper {

    /**
     * The grid gets the same spanCount the adapter uses to size cells, so column count and cell
     * width agree.
     */
    public static void setupSectionList(Context mActivity, int spanCount, String type, RecyclerView recycler, List<GrideSectionEntity> dataList, BaseQuickAdapter.OnItemClickListener itemClick, Bundle extras) {
        setupSectionListWithManager(mActivity, spanCount, type, recycler, dataList, itemClick, extras, newGridLayoutManager(mActivity, spanCount));

    }


    /**
     * The manager is typed as LinearLayoutManager, so a GridLayoutManager or the horizontal list
     * from newLinearLayoutManager both fit.
     */
    public static void setupSectionListWithManager(Context mActivity, int spanCount, String type, RecyclerView recycler,
                                                   List<GrideSectionEntity> dataList,
                                                   BaseQuickAdapter.OnItemClickListener itemClick, Bundle extras, LinearLayoutManager manager) {
        int layoutId = WidgetType.newInstance().getLayoutIdByType(type);
        // A negative id means the type has no layout, and the method returns before touching the
        // RecyclerView, leaving its manager and adapter as they were.
        if (layoutId < 0)
            return;

        // The adapter reads "spanCount" back from extras in convert, so a Bundle is always
        // supplied to it.
        if (extras == null)
            extras = new Bundle();
        // A caller-supplied Bundle is itself modified and then held by the adapter, so it gains
        // the spanCount key.
        extras.putInt("spanCount", spanCount);

        BaseQuickAdapter<GrideSectionEntity, BaseViewHolder> mAdapter = new SectionAdapter(layoutId, type, dataList, extras);

        recycler.setLayoutManager(manager);

        // White dividers of size 8 separate items, and hideLastDivider leaves none after the final
        // item.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.Builder dividerBuilder = com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mActivity);
        dividerBuilder.color(ContextCompat.getColor(mActivity, R.color.color_ffffff));
        dividerBuilder.size(8);
        dividerBuilder.hideLastDivider();
        dividerBuilder.build().addTo(recycler);

        recycler.setAdapter(mAdapter);

        // With a null listener none is registered on the adapter.
        if (itemClick != null)
            mAdapter.setOnItemClickListener(itemClick);



    }

   /**
    * One adapter serves all widget types: the type fixed at construction picks the branch of
    * convert for every row, and extras supplies spanCount and style values.
    */
   static class SectionAdapter extends BaseSectionQuickAdapter<GrideSectionEntity, BaseViewHolder> {
        String type;
       Bundle extras;

        public SectionAdapter(int layoutResId, int sectionHeadResId, List<GrideSectionEntity> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        public SectionAdapter(int layoutResId,  String type, List<GrideSectionEntity> data, Bundle extras) {
            super(layoutResId, 0, data);
            this.type = type;
            this.extras = extras;

        }


        @Override
        protected void convertHead(BaseViewHolder helper, GrideSectionEntity item) {
        }

        @Override
        protected void convert(BaseViewHolder helper, GrideSectionEntity item) {

            int spanCount = extras.getInt("spanCount");
            // Cells get an equal share of screen width: 1080 px with spanCount 2 gives 540, and
            // with spanCount 4 gives 270.
            int width = ScreenUtils.getScreenWidth(mContext) / spanCount;

            switch (type) {
                case "product_list"://商品列表
                    ListItemModel prodItem = item.t;

                    ViewGroup.LayoutParams linearParam = helper.getView(R.id.productImg).getLayoutParams();

                    // With up to two columns the product image is made square (height equals cell
                    // width); with more, the whole item is fixed at 100 dp wide and the image
                    // height stays as in the layout.
                    if (spanCount <= 2) {
                        linearParam.height = width;
                    } else {
                        helper.itemView.getLayoutParams().width = DensityUtils.dp2px(100.0F);
                    }

                    GlideApp.with(mContext).load(prodItem.getImgurl()).centerCrop().placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.productImg));

                    TextView prodctName = (TextView) helper.getView(R.id.prodctName);

                    // Bundle.getFloat yields 0 when title_size is absent; product rows take their
                    // color from text_color, while goods rows take it from title_color.
                    float title_size1 = extras.getFloat("title_size");
                    String text_color = extras.getString("text_color");
                    prodctName.setTextSize(title_size1);
                    prodctName.setTextColor(ColorUtils.parseColor(text_color));
                    prodctName.setText(prodItem.getName());

                    break;
                case "goods":
                case "goods2":
                    ListItemModel goods1 = item.t;

                    GlideApp.with(mContext).load(goods1.getImgurl())
                            .centerCrop()
                            .placeholder(R.drawable.place)
                            .error(R.drawable.place)
                            .into((ImageView) helper.getView(R.id.goodsImg));

                    float title_size = extras.getFloat("title_size");
                    String title_color = extras.getString("title_color");
                    TextView tvGoodsTitle = (TextView) helper.getView(R.id.goodsTitle);
                    tvGoodsTitle.setText(goods1.getName());
                    tvGoodsTitle.setTextSize(title_size);
                    tvGoodsTitle.setTextColor(ColorUtils.parseColor(title_color));

                    ((TextView) helper.getView(R.id.goodsTitle)).setText(goods1.getName());
                    ((TextView) helper.getView(R.id.goodsPrice)).setText("¥ " + goods1.getPrice());
                    break;
                case "article_list1":
                case "article_list2":
                    ViewGroup.LayoutParams linearParam1 = helper.itemView.getLayoutParams();
                    int imgHeight;
                    // article_list1 uses one third of the cell width for both row height and
                    // square image: width 540 gives 180.
                    if (type.equals("article_list1")) {
                        width /= 3;
                        linearParam1.height = width;
                        imgHeight = width;
                    } else {
                        // article_list2 makes the row as tall as the cell is wide, plus 15 dp in a
                        // single column.
                        linearParam1.height = width;
                        if (spanCount == 1) {
                            linearParam1.height = width + DensityUtils.dp2px(15.0F);
                        }

                        // Division runs before multiplication: width 540 gives 180 * 2 = 360, and
                        // width 100 gives 33 * 2 = 66.
                        imgHeight = width / 3 * 2;
                    }

                    String bg_color = extras.getString("bg_color");
                    helper.setText(R.id.article_title, item.t.getName());
                    float title_size2 = extras.getFloat("title_size");
                    ((TextView) helper.getView(R.id.article_title)).setTextSize(title_size2);
                    helper.setText(R.id.article_desc, item.t.getDescription());
                    ((TextView) helper.getView(R.id.article_desc)).setTextSize(title_size2);
                    helper.itemView.setBackgroundColor(ColorUtils.parseColor(bg_color));

                    //拿到宽高然后动态设置
                    ViewGroup.LayoutParams linearParam2 = helper.getView(R.id.article_img).getLayoutParams();
                    // Since width was divided for article_list1 only, that type's image takes a
                    // third of the cell while article_list2 takes the full width.
                    linearParam2.width = width;
                    linearParam2.height = imgHeight;

                    GlideApp.with(mContext).load(item.t.getImgurl())
                            .into(((ImageView) helper.getView(R.id.article_img)));
                    break;
                case "edit_piclist":
                    helper.itemView.getLayoutParams().height = width;
                    ImageView imageView = helper.getView(R.id.piclist_img);

                    GlideApp.with(mContext).load(item.t.getImgurl())
                            .centerCrop()
                            .into(imageView);
                    // pic_style 1 shows the caption in tv_bottom and 2 in tv_img_bottom; any other
                    // value, including the 0 a missing key yields, leaves both as the layout
                    // defines them.
                    int pic_style = extras.getInt("pic_style");
                    if (pic_style == 1) {
                        TextView tvBottom = helper.getView(R.id.tv_bottom);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText(item.t.getTitle());
                    } else if (pic_style == 2) {
                        TextView tvBottom = helper.getView(R.id.tv_img_bottom);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText(item.t.getTitle());
                    }

                    break;
                case "navigation"://图标导航
                    // Navigation cells are square, and their text color and size come from each
                    // item rather than from extras.
                    helper.itemView.getLayoutParams().height = width;

                    helper.setText(R.id.text_1, item.t.getName());
                    TextView tvGoodsName = (TextView) helper.getView(R.id.text_1);
                    tvGoodsName.setTextColor(ColorUtils.parseColor(item.t.getFontColor()));
                    tvGoodsName.setTextSize(item.t.getFontSize());
                    tvGoodsName.setCompoundDrawablePadding(DensityUtils.dp2px(3.0F));


                    // The icon is decoded at 200 by 200 px with corner radius twice the item's
                    // radian (radian 5 gives 10, margin 0), then set as the label's top compound
                    // drawable.
                    GlideApp.with(mContext).asDrawable()
                            .override(200, 200)
                            .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(item.t.getRadian() * 2, 0))
                            .load(item.t.getImgurl())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tvGoodsName.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                }
                            });


                    break;
            }

        }
    }

    /**
     * The grid uses the default vertical orientation and is the default manager of
     * setupSectionList.
     */
    public static GridLayoutManager newGridLayoutManager(Context mActivity, int spanCount) {

        return new GridLayoutManager(mActivity, spanCount);
    }


    /**
     * This is a horizontal, non-reversed list for setupSectionListWithManager, so items scroll
     * sideways in one row.
     */
    public static LinearLayoutManager newLinearLayoutManager(Context mActivity) {

        return new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
    }
}
