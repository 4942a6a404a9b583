/*
 * Binds a page built from configurable widgets, with one RecyclerView row per widget, choosing a
 * layout and its binding code by the row's integer view type. The constructor maps each type to a
 * layout. convert then casts the row's model to the class that type expects and fills the views,
 * either directly or by passing a nested RecyclerView, a list of GrideSectionEntity and a style
 * Bundle to RecyclerSectionHelper. Taps reach the host through itemClickListener for nested lists,
 * through commonListener for banner, advert and search taps, and through the library's child-click
 * ids registered with addOnClickListener. convertCallback runs last on every bind so the host can
 * add its own binding.
 */
package com.galdaria.xcx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.GrideSectionEntity;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetType;
import com.galdaria.xcx.model.widget.AdvertModel;
import com.galdaria.xcx.model.widget.AnnouncementModel;
import com.galdaria.xcx.model.widget.ArticleModel;
import com.galdaria.xcx.model.widget.BannerModel;
import com.galdaria.xcx.model.widget.BlankModel;
import com.galdaria.xcx.model.widget.EditButtonModel;
import com.galdaria.xcx.model.widget.EditFormModel;
import com.galdaria.xcx.model.widget.EditPiclistModel;
import com.galdaria.xcx.model.widget.GoodsWidgetModel;
import com.galdaria.xcx.model.widget.HeadLineModel;
import com.galdaria.xcx.model.widget.LineModel;
import com.galdaria.xcx.model.widget.NavigationModel;
import com.galdaria.xcx.model.widget.OnePlusNModel;
import com.galdaria.xcx.model.widget.ProductListModel;
import com.galdaria.xcx.model.widget.RichTextModel;
import com.galdaria.xcx.model.widget.SearchModel;
import com.galdaria.xcx.model.widget.StoreDoorModel;
import com.galdaria.xcx.model.widget.VideoModel;
import com.galdaria.xcx.model.widget.WidgetWidthHeight;
import com.galdaria.xcx.utils.ColorUtils;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;
import com.galdaria.xcx.view.listener.CommonLisener;
import com.galdaria.xcx.widget.DashedLineDrawable;
import com.galdaria.xcx.widget.banner.GlideImageLoader;
import com.galdaria.xcx.widget.section.RecyclerSectionHelper;
import com.noober.background.drawable.DrawableCreator;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the library's section multi-item adapter: section header rows are bound by convertHead,
 * and every other row by convert according to its registered view type.
 */
public class RecyclerMultiAdapter extends BaseSectionMultiItemQuickAdapter<RecyclerMultiData, BaseViewHolder> {

    /**
     * Passed to each nested section list that RecyclerSectionHelper builds (types 3, 5, 6, 20 and
     * 28). It is read at bind time, so set it before those rows are bound.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * Receives the ListItemModel behind a banner page, an advert image or the search bar. When it
     * is null, banner and advert taps are not wired and search taps do nothing.
     */
    private CommonLisener commonListener;
    /**
     * Optional hook, invoked after the type-specific binding of every row.
     */
    private ConvertCallback convertCallback;

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Banner and advert rows attach listeners only if this is non-null when they bind, so rows
     * already bound keep their earlier wiring until they are bound again.
     */
    public void setCommonListener(CommonLisener commonListener) {
        this.commonListener = commonListener;
    }

    /**
     * Passes 0 as the base layout id because every row's layout comes from addItemType. This is
     * the only constructor that sets context, which many bindings use for Glide loads and screen
     * measurements.
     */
    public RecyclerMultiAdapter(Context context , List<RecyclerMultiData> data) {
        this(0, data);
        this.context = context;
    }

    public void setConvertCallback(ConvertCallback convertCallback) {
        this.convertCallback = convertCallback;
    }

    /**
     * Set only by the Context constructor, so it stays null when the adapter is built with the
     * layout-id constructor.
     */
    Context context;
    /**
     * Registers a layout per view type. Types 3, 5, 6, 20 and 28 all share the nested RecyclerView
     * layout and differ only in how convert configures it. Types 25, 26 and 27 get layouts but
     * have no case in convert, so the only binding they receive is convertCallback.
     */
    public RecyclerMultiAdapter(int layoutResId, List<RecyclerMultiData> data) {
        super(layoutResId, data);
        this.addItemType(1, R.layout.widget_banner_layout);
        this.addItemType(2, R.layout.widget_flexbox_layout);
        this.addItemType(3, R.layout.recycler_view_layout);
        this.addItemType(4, R.layout.widget_head_linea);
        this.addItemType(6, R.layout.recycler_view_layout);
        this.addItemType(5, R.layout.recycler_view_layout);

        this.addItemType(7, R.layout.widget_tripartite_quartet);
        this.addItemType(8, R.layout.widget_tripartite_quartet);
        this.addItemType(12, R.layout.widget_blank);

        this.addItemType(13, R.layout.widget_line);

        this.addItemType(15, R.layout.widget_button);
        this.addItemType(16, R.layout.widget_eidt_form);
        //实时公告
        this.addItemType(19, R.layout.widget_announcement);
        //商品组件
        this.addItemType(20, R.layout.recycler_view_layout);

        //搜索组件
        this.addItemType(22, R.layout.widget_search);
        this.addItemType(9, R.layout.widget_video);

        this.addItemType(11, R.layout.widget_rich_text);
        //店铺门头
        this.addItemType(24, R.layout.widget_store_door);
        //会员
        this.addItemType(25, R.layout.widget_member_head_layout);
        //订单状态查看组件
        this.addItemType(27, R.layout.widget_member_order_status);
        this.addItemType(26, R.layout.widget_caidan_layout);
        //商品2组件
        this.addItemType(28, R.layout.recycler_view_layout);
    }

    /**
     * Dispatches on the holder's view type. Each case casts the model to the class that type
     * expects, so a model of another class throws ClassCastException. A type without a case
     * reaches only the callback at the end.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, RecyclerMultiData item) {
        switch (helper.getItemViewType()) {
            case 1:
                BannerModel bannerModel = (BannerModel) item.getModel();
                Banner banner = (Banner) helper.getView(R.id.banner_guide_content);
                ViewGroup.LayoutParams bannerLps = banner.getLayoutParams();
                // Height is the ScreenUtils width unit times lyHeight, truncated to int. For
                // example, a unit of 10.8 and a lyHeight of 50 give 540 px. The existing params
                // object is changed in place.
                bannerLps.height = (int) ((ScreenUtils.getWidthHundredth(context)) * bannerModel.getLyHeight());
                banner.setImageLoader(new GlideImageLoader());
                List<String> bannerImgSources = new ArrayList<>();
                List<ListItemModel> bannerList = bannerModel.getList();
                for (ListItemModel listItemModel : bannerList) {
                    bannerImgSources.add(listItemModel.getImgurl());
                }
                if (!ColorUtils.isBlockDisplay(((BannerModel) item.getModel()).getJiaodianDots())) {
                    // 不显示指示器
                    banner.setBannerStyle(0);
                }
                banner.setImages(bannerImgSources);
                // Added once per banner view: a recycled row keeps the listener from its first bind.
                if (banner.getTag(R.id.banner_guide_content) == null) {
                    banner.setTag(R.id.banner_guide_content, Boolean.TRUE);
                    // Starting on attach and stopping auto-play on detach keeps the carousel
                    // moving only while the row is in the window, so it pauses when the row
                    // scrolls off screen.
                    banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            banner.start();
                            banner.startAutoPlay();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            banner.stopAutoPlay();
                        }
                    });
                }
                if (commonListener != null) {
                    banner.setOnBannerListener(position -> {
                        // Images were added in getList() order, so the banner position indexes the
                        // same list entry here.
                        commonListener.onCommontemClick(bannerModel.getList().get(position));
                    });
                }
                break;
            case 2:
                // The FlexboxLayout is reused across binds, so its old images are cleared before
                // one ImageView is added per list entry. Without this, a recycled row would also
                // show the images of its previous item.
                if (((ViewGroup) helper.itemView).getChildCount() > 0) {
                    ((ViewGroup) helper.itemView).removeAllViews();
                }
                AdvertModel advertModel = (AdvertModel) item.getModel();
                // Every image in the row gets this same height, while widths vary per entry. For
                // example, a tenth-width unit of 108 with an entry width of 5 gives a picture 540
                // px wide.
                int lyHeight = (int) ((ScreenUtils.getWidthHundredth(context)) * advertModel.getLyHeight());
                for (final ListItemModel listModel : advertModel.getList()) {
                    ImageView imageView = new ImageView(context);
                    int picWidth = (int) (ScreenUtils.getWidthTenth(context) * listModel.getWidth());
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(picWidth, lyHeight);
                    params.setAlignSelf(2);
                    imageView.setLayoutParams(params);
                    ((FlexboxLayout) helper.itemView).addView(imageView);
                    GlideApp.with(context).load(listModel.getImgurl())
                            .placeholder(R.drawable.place).centerCrop().into(imageView);
                    if (commonListener != null) {
                        // Each image's listener captures its own list entry, so a tap reports the
                        // model for that image.
                        imageView.setOnClickListener((View v) -> {
                            commonListener.onCommontemClick(listModel);
                        });
                    }
                }
                break;
            case 3:
                // Binding is skipped if the layout root is not a RecyclerView.
                if (helper.itemView instanceof RecyclerView) {
                    List<GrideSectionEntity> sectionList = new ArrayList<>();
                    NavigationModel navModel = (NavigationModel) item.getModel();
                    // Copies the widget-level radius, font colour and font size onto each item in
                    // place before wrapping it in a section entity.
                    for (ListItemModel model2 : navModel.getList()) {
                        model2.setRadian(navModel.getRadian());
                        model2.setFontColor(navModel.getColor());
                        model2.setFontSize(navModel.getFontSize());
                        GrideSectionEntity gse = new GrideSectionEntity(model2);
                        sectionList.add(gse);
                    }
                    Bundle b = new Bundle();
                    // The Bundle is empty here. The nested list is chosen from style_type and type
                    // alone.
                    RecyclerSectionHelper.setupSectionList(context, navModel.getStyle_type(), navModel.getType(),
                            (RecyclerView) helper.itemView, sectionList, itemClickListener, b);
                }
                break;

            case 4:
                /**
                 *  标题组件
                 */
                HeadLineModel headLineModel = (HeadLineModel) item.t;
                // Styles 1, 2 and 4 pin the title to the left with a 16 dp margin, and 2 and 4 add
                // a left icon. Style 5 frames the title with the same icon on both sides, 6 puts
                // an icon below it, and 7 and 8 use distinct left and right icons. Style 3, and
                // any other value, keeps the layout's own position.
                int headLineType = headLineModel.getStyle_type();
                TextView headLineTextView = helper.getView(R.id.headLineTextView);
                headLineTextView.setText(headLineModel.getName());
                headLineTextView.setTextSize(headLineModel.getFontSize());
                headLineTextView.setTextColor(ColorUtils.parseColor(headLineModel.getColor()));
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(headLineModel.getBgColor()));
                // Changes the existing params in place; the cast requires the title's parent to be
                // a FrameLayout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headLineTextView.getLayoutParams();
                switch (headLineType) {
                    case 1:
                        lp.leftMargin = DensityUtils.dp2px(16);
                        lp.gravity = Gravity.LEFT;
                        break;
                    case 2:
                        lp.leftMargin = DensityUtils.dp2px(16);
                        lp.gravity = Gravity.LEFT;
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.head_line_2), null, null, null);
                        break;
                    case 3:
                        break;
                    case 4:
                        lp.leftMargin = DensityUtils.dp2px(16);
                        lp.gravity = Gravity.LEFT;
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.head_line_4), null, null, null);
                        break;
                    case 5:
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.head_line_5), null,
                                ContextCompat.getDrawable(mContext, R.drawable.head_line_5), null);
                        break;
                    case 6:
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.head_line_6));
                        break;
                    case 7:
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.head_line_7_left), null,
                                ContextCompat.getDrawable(mContext, R.drawable.head_line_7_ringht), null);
                        break;
                    case 8:
                        headLineTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.head_line_8_left), null,
                                ContextCompat.getDrawable(mContext, R.drawable.head_line_8_right), null);
                        break;
                    default:
                }
                break;
            case 5:
                List<GrideSectionEntity> articleList = new ArrayList<>();
                ArticleModel articleModel = (ArticleModel) item.getModel();
                for (ListItemModel model3 : articleModel.getList()) {
                    GrideSectionEntity gse = new GrideSectionEntity(model3);
                    articleList.add(gse);
                }
                //这个layout字段 空字符串为双列
                String styleName = "".equals(articleModel.getLayout()) ?
                        articleModel.getType() + "1" : articleModel.getType() + "2";
                // A null layout counts as non-empty here, since "".equals(null) is false. For
                // example, type "t" with layout "" gives style "t1" and style type 2, while any
                // other layout gives "t2" and 1.
                int styleType = "".equals(articleModel.getLayout())? 2 : 1;
                // Also carries the background colour and title size for the section cells to read.
                Bundle b = new Bundle();
                b.putString("style", styleName);
                b.putString("bg_color", articleModel.getBgColor());
                b.putFloat("title_size", articleModel.getTitleSize());
                RecyclerSectionHelper.setupSectionList(context, styleType, styleName,
                        (RecyclerView) helper.itemView, articleList, itemClickListener, b);
                break;
            case 6:
                if (helper.itemView instanceof RecyclerView) {
                    List<GrideSectionEntity> sectionList6 = new ArrayList<>();
                    for (ListItemModel model2 : ((EditPiclistModel) item.getModel()).getList()) {
                        GrideSectionEntity gse = new GrideSectionEntity(model2);
                        sectionList6.add(gse);
                    }
                    Bundle b6 = new Bundle();
                    b6.putInt("pic_style", ((EditPiclistModel) item.getModel()).getPicStyle());
                    String layout = ((EditPiclistModel) item.getModel()).getLayout();
                    // Defaults to 1. A numeric layout such as "3" selects 3, while an empty, null
                    // or non-numeric value keeps 1, and a parse failure is only printed.
                    int styleType6 = 1;
                    if (!TextUtils.isEmpty(layout)) {
                        try {
                            styleType6 = Integer.parseInt(layout);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    RecyclerSectionHelper.setupSectionList(context, styleType6,
                            item.getModel().getType(), (RecyclerView) helper.itemView, sectionList6, itemClickListener, b6);
                }
                break;
            case 7:
                OnePlusNModel triparteBean = (OnePlusNModel) item.t;
                // Sizes the row and its three images from sizes the model provides. The model
                // needs at least three child sizes and three list entries; otherwise get throws
                // IndexOutOfBoundsException.
                WidgetType.newInstance().setLayoutParams(triparteBean.getParentWidgetWidthHeight(), helper.itemView);
                WidgetType.newInstance().setLayoutParams(triparteBean.getChildWidgetWidthHeight().get(0), helper.getView(R.id.one_plus_img));
                WidgetType.newInstance().setLayoutParams(triparteBean.getChildWidgetWidthHeight().get(1), helper.getView(R.id.right_image_1));
                WidgetType.newInstance().setLayoutParams(triparteBean.getChildWidgetWidthHeight().get(2), helper.getView(R.id.right_image_2));

                // The place drawable shows while an image loads and stays if the load fails.
                GlideApp.with(mContext).load(triparteBean.getList().get(0).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.one_plus_img));
                GlideApp.with(mContext).load(triparteBean.getList().get(1).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.right_image_1));
                GlideApp.with(mContext).load(triparteBean.getList().get(2).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.right_image_2));

                // Registers the images as child-click ids, so taps go to the adapter's item-child
                // click listener rather than to commonListener.
                helper.addOnClickListener(R.id.one_plus_img);
                helper.addOnClickListener(R.id.right_image_1);
                helper.addOnClickListener(R.id.right_image_2);
                break;

            case 8:
                // Works like type 7 but with a fourth image, so it needs four child sizes and four
                // list entries.
                OnePlusNModel quartetBean = (OnePlusNModel) item.t;

                WidgetType.newInstance().setLayoutParams(quartetBean.getParentWidgetWidthHeight(), helper.itemView);

                WidgetType.newInstance().setLayoutParams(quartetBean.getChildWidgetWidthHeight().get(0), helper.getView(R.id.one_plus_img));
                WidgetType.newInstance().setLayoutParams(quartetBean.getChildWidgetWidthHeight().get(1), helper.getView(R.id.right_image_1));
                WidgetType.newInstance().setLayoutParams(quartetBean.getChildWidgetWidthHeight().get(2), helper.getView(R.id.right_image_2));
                WidgetType.newInstance().setLayoutParams(quartetBean.getChildWidgetWidthHeight().get(3), helper.getView(R.id.right_image_3));

                // Only the large image is fitted inside its bounds; the others load with Glide's
                // default scaling.
                GlideApp.with(mContext).load(quartetBean.getList().get(0).getImgurl())
                        .fitCenter().placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.one_plus_img));
                GlideApp.with(mContext).load(quartetBean.getList().get(1).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.right_image_1));
                GlideApp.with(mContext).load(quartetBean.getList().get(2).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.right_image_2));

                // Types 7 and 8 share one layout, and only type 8 turns the fourth image on.
                // Because holders are recycled per view type, a type 7 row never inherits this.
                helper.getView(R.id.right_image_3).setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(quartetBean.getList().get(3).getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.right_image_3));

                helper.addOnClickListener(R.id.one_plus_img);
                helper.addOnClickListener(R.id.right_image_1);
                helper.addOnClickListener(R.id.right_image_2);
                helper.addOnClickListener(R.id.right_image_3);
                break;

            case 9:
                VideoModel videoModel = (VideoModel) item.t;
                JzvdStd videoPlayer = (JzvdStd) helper.getView(R.id.videoplayer);
                // Plays the model's URL with an empty title. The thumbnail is stretched to fill
                // the player and loaded separately through Glide.
                videoPlayer.setUp(videoModel.getVideoUrl()
                        , "", 0);
                videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideApp.with(context
                ).load(((VideoModel) item.t).getImgurl()).into(videoPlayer.thumbImageView);
                break;

            case 11:
                RichTextModel richTextModel = (RichTextModel) item.t;
                WebView webView = (WebView) helper.getView(R.id.richWebView);
                // Renders the stored HTML string directly as UTF-8 text/html with a null base URL
                // and a null history URL.
                webView.loadDataWithBaseURL(null, richTextModel.getContent(), "text/html", "utf-8", null);
                break;
            case 12:
                BlankModel blankModel = (BlankModel) item.t;
                // Uses lyHeight as a pixel height unchanged, unlike the line widget's margin,
                // which goes through dp2px. The params are changed in place.
                helper.itemView.getLayoutParams().height = blankModel.getLyHeight();
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(blankModel.getBgColor()));
                break;

            case 13:
                LineModel lineModel = (LineModel) item.t;
                // lyHeight is passed as the drawable's second constructor argument. Only the exact
                // value "solid" gives a solid line; every other value gives a dashed one, and a
                // null line value throws NullPointerException.
                int lineModelType = lineModel.getLyHeight();
                int color = ColorUtils.parseColor(lineModel.getColor());
                DashedLineDrawable lineDrawable;
                if (lineModel.getLine().equals("solid")) {
                    lineDrawable = new DashedLineDrawable(false, lineModelType, color);
                } else {
                    lineDrawable = new DashedLineDrawable(true, lineModelType, color);
                }
                // Row height comes from the margin passed through DensityUtils.dp2px, while the
                // line itself is drawn by the ImageView's drawable.
                helper.itemView.getLayoutParams().height = DensityUtils.dp2px(lineModel.getMargin());
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(lineModel.getGbColor()));
                ((ImageView) helper.getView(R.id.lineImageView)).setImageDrawable(lineDrawable);
                break;
            case 15:
                //按钮组件
                EditButtonModel editButtonModel = (EditButtonModel) item.t;
                // Builds the button background from the model's corner radius and fill colour. A
                // border flag of exactly 1 adds a stroke of width 2 in the border colour; any
                // other value leaves no stroke.
                DrawableCreator.Builder drawable = new DrawableCreator.Builder();
                drawable.setCornersRadius(editButtonModel.getButtonRadius());
                drawable.setSolidColor(ColorUtils.parseColor(editButtonModel.getButtonBgColor()));
                if (editButtonModel.getButtonBorder() == 1) {
                    // 设置描边的颜色和粗细
                    drawable.setStrokeWidth(2f);
                    drawable.setStrokeColor(ColorUtils.parseColor(editButtonModel.getButtonBorderColor()));
                }
                Drawable d = drawable.build();
                helper.getView(R.id.buttonLayout).setBackground(d);
                Button button = (Button) helper.getView(R.id.editeButton);
                button.setText(editButtonModel.getButtonName());
                button.setTextColor(ColorUtils.parseColor(editButtonModel.getButtonTitleColor()));
                // Any image style other than 2 loads the first list entry's image, so the list
                // must then hold at least one entry.
                if (editButtonModel.getImgStyle() == 2) {
                    //样式2   无图
                    helper.getView(R.id.editButtonLeftImage).setVisibility(View.GONE);
                } else {
                    GlideApp.with(context).load(editButtonModel.getList().get(0).getImgurl())
                            .into((ImageView) helper.getView(R.id.editButtonLeftImage));
                }
                // A tap anywhere on the button area is reported to the child-click listener.
                helper.addOnClickListener(R.id.buttonLayout);
                break;
            case 16:
                EditFormModel editFormModel = (EditFormModel) item.t;
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // Sets the row height straight from widgetHeight on the existing params; the form
                // image fills the row and is reported as a child click.
                layoutParams.height = editFormModel.getWidgetHeight();
                GlideApp.with(context).load(editFormModel.getImgurl())
                        .placeholder(R.drawable.hotdot).into((ImageView) helper.getView(R.id.formImg));
                helper.addOnClickListener(R.id.formImg);
                break;
            case 19:
                /**
                 * 实时公告组件
                 */
                AnnouncementModel am = (AnnouncementModel) item.t;
                // Background colour, icon (with a placeholder while loading), title text and title
                // colour all come from the model.
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(am.getBgColor()));
                ImageView imageView = helper.getView(R.id.announcementImage);
                GlideApp.with(context).load(am.getImgurl()).placeholder(R.drawable.hotdot).into(imageView);
                TextView tv = helper.getView(R.id.announcementTV);
                tv.setText(am.getTitle());
                tv.setTextColor(ColorUtils.parseColor(am.getColor()));
                break;
            case 20:
                //商品组件
                if (helper.itemView instanceof RecyclerView) {
                    List<GrideSectionEntity> sectionGoods = new ArrayList<>();
                    for (ListItemModel model2 : ((GoodsWidgetModel) item.getModel()).getList()) {
                        GrideSectionEntity gse = new GrideSectionEntity(model2);
                        sectionGoods.add(gse);
                    }
                    Bundle bd = new Bundle();
                    bd.putFloat("title_size", ((GoodsWidgetModel) item.getModel()).getTitleSize());
                    bd.putString("title_color", ((GoodsWidgetModel) item.getModel()).getTitleColor());
                    // Style type 9 maps to style "goods2" laid out as type 1. Every other value
                    // keeps "goods" and passes its own number; for example, 2 gives "goods" with
                    // style type 2.
                    String goodsStyle = ((GoodsWidgetModel) item.getModel()).getStyle_type() == 9 ? "goods2" : "goods";
                    int goodsStyleType = ((GoodsWidgetModel) item.getModel()).getStyle_type() == 9 ?
                            1 : ((GoodsWidgetModel) item.getModel()).getStyle_type();
                    RecyclerSectionHelper.setupSectionList(context, goodsStyleType,
                            goodsStyle,
                            (RecyclerView) helper.itemView, sectionGoods, itemClickListener, bd);
                }
                break;
            case 22:
                /**
                 *  搜索栏组件
                 */
                WidgetType widgetType = WidgetType.newInstance();
                widgetType.handleSearchType((SearchModel) item.t, helper.itemView);
                // commonListener is checked at tap time, not at bind time. It receives a new
                // ListItemModel of type "search" carrying the search page path, rather than any
                // data from the model.
                helper.getView(R.id.searchLayout).setOnClickListener((View v)->{
                    if (commonListener != null) {
                        ListItemModel liModel = new ListItemModel();
                        liModel.setType("search");
                        liModel.setUrl("/mini_app/pages/search/index");
                        commonListener.onCommontemClick(liModel);
                    }
                });
                break;
            case 24:
                StoreDoorModel doorModel = (StoreDoorModel) item.t;
                // The door image uses the place drawable both while loading and on failure; name
                // and opening text follow from the model.
                GlideApp.with(context).load(doorModel.getImgurl())
                        .placeholder(R.drawable.place).error(R.drawable.place).into((ImageView) helper.getView(R.id.storeDoorImg));
                ((TextView) helper.getView(R.id.storeDoorName)).setText(doorModel.getName());
                ((TextView) helper.getView(R.id.storeDoorTime)).setText(doorModel.getDoorJob());
                break;
            case 28:
                ProductListModel pl = (ProductListModel) item.t;
                String plStyle = pl.getType();
                List<GrideSectionEntity> productList = new ArrayList<>();
                for (ListItemModel model2 : pl.getList()) {
                    GrideSectionEntity gse = new GrideSectionEntity(model2);
                    productList.add(gse);
                }
                Bundle b2 = new Bundle();
                b2.putString("style", plStyle);
                b2.putString("text_color", pl.getText_color());
                b2.putFloat("title_size", pl.getFont_size());
                // Style types up to 2 go through setupSectionList. Type 3 and above are passed a
                // linear layout manager from newLinearLayoutManager; for example, style 3 lists
                // the products in a linear list.
                if (pl.getStyle_type() <= 2) {
                    RecyclerSectionHelper.setupSectionList(context, pl.getStyle_type(), plStyle,
                            (RecyclerView) helper.itemView, productList, itemClickListener, b2);
                } else {
                    RecyclerSectionHelper.setupSectionListWithManager(context
                            , pl.getStyle_type(), plStyle, (RecyclerView) helper.itemView, productList
                            , itemClickListener, b2, RecyclerSectionHelper.newLinearLayoutManager(context));
                }
                break;
        }
        // Runs after the switch for every view type, so the callback sees views already bound by
        // the case above and can change them.
        if (convertCallback != null) {
            convertCallback.onConvert(helper, item);
        }
    }

    /**
     * Section header rows are given no binding.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, RecyclerMultiData item) {

    }

    /**
     * Host hook for extra per-row binding, called at the end of convert with the same holder and
     * item.
     */
    public interface ConvertCallback {
        void onConvert(BaseViewHolder helper, RecyclerMultiData item);
    }
}
