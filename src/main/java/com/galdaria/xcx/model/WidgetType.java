/*
 * Maps the widget type names found in page JSON to integer codes, Gson model classes and layout
 * resources, then sizes and styles the matching views. One shared instance comes from newInstance,
 * and its private constructor fills three ArrayMaps that nothing else writes. widgetInfo looks up
 * a model class by name and parses the JSON into it. calculateLayoutParams can then attach pixel
 * sizes derived from the screen width, and setLayoutParams copies such a size onto a view. getType
 * and getNameByKey convert between names and codes, getLayoutIdByType gives a layout id, and
 * handleSearchType styles a search bar.
 */
package com.galdaria.xcx.model;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.widget.AdvertModel;
import com.galdaria.xcx.model.widget.AnnouncementModel;
import com.galdaria.xcx.model.widget.ArticleModel;
import com.galdaria.xcx.model.widget.BannerModel;
import com.galdaria.xcx.model.widget.BlankModel;
import com.galdaria.xcx.model.widget.EditButtonModel;
import com.galdaria.xcx.model.widget.EditFormModel;
import com.galdaria.xcx.model.widget.EditPiclistModel;
import com.galdaria.xcx.model.widget.FloaticonWidget;
import com.galdaria.xcx.model.widget.GoodsWidgetModel;
import com.galdaria.xcx.model.widget.HeadLineModel;
import com.galdaria.xcx.model.widget.LineModel;
import com.galdaria.xcx.model.widget.MemberInfoModel;
import com.galdaria.xcx.model.widget.NavigationModel;
import com.galdaria.xcx.model.widget.OnePlusNModel;
import com.galdaria.xcx.model.widget.ProductListModel;
import com.galdaria.xcx.model.widget.RichTextModel;
import com.galdaria.xcx.model.widget.SearchModel;
import com.galdaria.xcx.model.widget.StoreDoorModel;
import com.galdaria.xcx.model.widget.VideoModel;
import com.galdaria.xcx.model.widget.WidgetWidthHeight;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.ColorUtils;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;
import com.noober.background.drawable.DrawableCreator;

import dlzh.jinyu151582020.jy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class WidgetType {
    /**
     * Name to integer code, read by getType and getNameByKey; floaticon, phone and customer have a
     * model class but no code here, so getType returns -1 for them.
     */
    private ArrayMap<String, Integer> widgetsIndex = new ArrayMap<>();
    /**
     * Name to the model class Gson parses into; names may share a class, as tripartite and quartet
     * both use OnePlusNModel.
     */
    private ArrayMap<String, Class<? extends WidgetInfo>> widgetClassMap = new ArrayMap<>();
    /**
     * Layout resource ids, keyed by plain names or by names with a style suffix such as
     * article_list1 or goods2; any other key makes getLayoutIdByType return -1.
     */
    private ArrayMap<String, Integer> layoutIds = new ArrayMap<>();

    /**
     * These codes mirror the values stored in widgetsIndex, though some keys differ: video is
     * stored as edit_video, article as article_list, line as blankline, and music has no entry.
     */
    public static final int banner = 1;  //banner
    public static final int advert = 2;//advert
    public static final int navigation = 3; // nav
    public static final int headline = 4; // headline
    public static final int article = 5; // article_list
    public static final int edit_piclist = 6; // edit_piclist
    public static final int tripartite = 7;
    public static final int quartet = 8;
    public static final int video = 9;
    public static final int music = 10;
    public static final int richText = 11;
    public static final int blank = 12;
    public static final int line = 13;
    public static final int floaticon = 14;
    public static final int button = 15;
    public static final int edit_form = 16;
    public static final int phone = 17;
    public static final int customer = 18;
    public static final int announcement = 19;
    public static final int goods = 20;
    public static final int search = 22;
    public static final int store_door = 24;
    public static final int member = 25;
    public static final int order_status = 27;
    public static final int product_list = 28;
    public static final int  caidan =26;


    /**
     * The holder class is initialized on first access, so the maps are built once, and JVM class
     * initialization keeps that single construction consistent across threads.
     */
    public static WidgetType newInstance() {
        return WidgetType.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final WidgetType instance = new WidgetType();
    }

    /**
     * Adds parent and child sizes for tripartite and quartet and a pixel height for edit_form;
     * every other type comes back unchanged, and null returns null.
     */
    public WidgetInfo calculateLayoutParams(WidgetInfo info) {

        if (info == null)
            return null;

        int screenW = ScreenUtils.getScreenWidth(AppContext.getContext());
        ScreenUtils.getScreenHeight(AppContext.getContext());

        // Child sizes are added in the order of info.getList(), so index 0 always gets the large
        // cell.
        ArrayList<WidgetWidthHeight> list = new ArrayList<>();

        switch (info.getType()) {

            // Example on a 1080 px wide screen: the parent is 1080x540, the first child is 540
            // wide with height -1, which ViewGroup.LayoutParams reads as MATCH_PARENT, and each
            // other child is 540x270.
            case "tripartite":   // 三分
                info.setParentWidgetWidthHeight(generatorWidgetWidthHeight(screenW, screenW / 2));
                for (int i = 0; i < info.getList().size(); i++) {
                    if (i == 0) {
                        list.add(generatorWidgetWidthHeight(screenW / 2, -1));
                    } else {
                        list.add(generatorWidgetWidthHeight(screenW / 2, screenW / 4));
                    }
                }
                info.setChildWidgetWidthHeight(list);
                break;

            // Example on a 1080 px screen: the parent is 1080x1080, the first child is 720x1080
            // and the others 360x360; screenW / 3 * 2 divides first, so a 1000 px screen gives
            // 666, not 667.
            case "quartet": // 四分
                info.setParentWidgetWidthHeight(generatorWidgetWidthHeight(screenW, screenW));
                for (int i = 0; i < info.getList().size(); i++) {
                    if (i == 0) {
                        list.add(generatorWidgetWidthHeight(screenW / 3 * 2, screenW));
                    } else {
                        list.add(generatorWidgetWidthHeight(screenW / 3, screenW / 3));
                    }
                }
                info.setChildWidgetWidthHeight(list);
                break;

            case "edit_form":
                EditFormModel editFormModel = (EditFormModel) info;
                File file = null;
                try {
                    // download the form image to read its pixel height
                    file = GlideApp.with(AppContext.getContext()).asFile().load(editFormModel.getImgurl()).apply(new RequestOptions()).submit().get();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile only fills outHeight and allocates
                    // no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    options.inJustDecodeBounds = false;
                    float density = AppContext.getContext().getResources().getDisplayMetrics().density;
                    // The image height is scaled by screen density, so a 400 px image at density
                    // 3.0 gives a widget height of 1200.
                    int height = (int) (options.outHeight * density);
                    editFormModel.setWidgetHeight(height);
                    info = editFormModel;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }


        return info;
    }

    public ViewGroup.LayoutParams generatorLayoutParams(int W, int H) {
        return new ViewGroup.LayoutParams(W, H);
    }

    public WidgetWidthHeight generatorWidgetWidthHeight(int w, int h) {
        return new WidgetWidthHeight(w, h);
    }

    /**
     * Callers pass the name with any style suffix; empty or unregistered names give -1.
     */
    public int getLayoutIdByType(String type) {

        if (TextUtils.isEmpty(type))
            return -1;

        // The containsKey check keeps a missing key from unboxing a null Integer.
        if (layoutIds.containsKey(type)) {
            return layoutIds.get(type);
        }
        return -1;
    }

    /**
     * Reverse lookup: scans widgetsIndex for the first entry holding this code and returns its
     * name, or null when no entry holds it.
     */
    public String getNameByKey(Integer integer) {
        String value = null;
        if (widgetsIndex.containsValue(integer)) {
            for (Map.Entry<String, Integer> entry : widgetsIndex.entrySet()) {
                if (entry.getValue() == integer) {
                    value = entry.getKey();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Returns the code for a name, or -1 when the name is empty or has no code.
     */
    public int getType(String name) {

        if (TextUtils.isEmpty(name))
            return -1;

        if (widgetsIndex.containsKey(name)) {

            return widgetsIndex.get(name);
        }
        return -1;
    }


    /**
     * Returns the model class registered for the name, or null when none is registered.
     */
    public Class getWidgetClasByType(String type) {
        if (widgetClassMap.containsKey(type)) {
            for (Map.Entry<String, Class<? extends WidgetInfo>> entry : widgetClassMap.entrySet()) {
                if (type.equals(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }


        return null;
    }

    /**
     * Fills the whole view with bgColor and gives R.id.searchTextView, which contentView must
     * contain, a box with 3 dp corners, a dark grey stroke of width 1 and a liBgColor fill.
     */
    public void handleSearchType(SearchModel searchModel, View contentView) {
        contentView.setBackgroundColor(ColorUtils.parseColor(searchModel.getBgColor()));
        TextView textView = contentView.findViewById(R.id.searchTextView);
        DrawableCreator.Builder gradientDrawableBuilder = new DrawableCreator.Builder();
        gradientDrawableBuilder.setCornersRadius((float) DensityUtils.dp2px(3.0F));
        gradientDrawableBuilder.setStrokeWidth(1.0F);
        gradientDrawableBuilder.setSolidColor(ColorUtils.parseColor(searchModel.getLiBgColor()));
        gradientDrawableBuilder.setStrokeColor(Color.DKGRAY);
        textView.setBackground(gradientDrawableBuilder.build());
    }

    /**
     * Changes the view's existing LayoutParams in place, so the view must already have them; no
     * requestLayout is made here, so the size applies when the view is next laid out.
     */
    public void setLayoutParams(WidgetWidthHeight widthHeight, View view) {
        view.getLayoutParams().width = widthHeight.getWidth();
        view.getLayoutParams().height = widthHeight.getHeight();
    }

    /**
     * Returns null for an unregistered name, and also for malformed JSON after printing the stack
     * trace; for example "quartet" yields an OnePlusNModel.
     */
    public WidgetInfo widgetInfo(String name, String dataStr) {
        WidgetInfo widgetInfo = null;
        Class clazz = null;
        try {
            clazz = getWidgetClasByType(name);
            if (clazz == null)
                return null;
            widgetInfo = (WidgetInfo) new Gson().fromJson(dataStr, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return widgetInfo;
    }


    /**
     * Registers each known widget name; the integer values repeat the public constants.
     */
    private WidgetType() {
        widgetsIndex.put("banner", 1);
        widgetClassMap.put("banner", BannerModel.class);

        widgetsIndex.put("advert", 2);
        widgetClassMap.put("advert", AdvertModel.class);

        widgetsIndex.put("navigation", 3);
        layoutIds.put("navigation", R.layout.gride_layout_1);
        widgetClassMap.put("navigation", NavigationModel.class);

        widgetsIndex.put("headline", 4);
        widgetClassMap.put("headline", HeadLineModel.class);

        widgetsIndex.put("article_list", 5);
        widgetClassMap.put("article_list", ArticleModel.class);
        // article_list has no layout under its own name, only under the suffixed keys
        // article_list1 and article_list2.
        layoutIds.put("article_list1", R.layout.gride_article_style_1);
        layoutIds.put("article_list2", R.layout.gride_article_style_2_3);

        widgetsIndex.put("edit_piclist", 6);
        layoutIds.put("edit_piclist", R.layout.gride_edit_piclist_layout);
        widgetClassMap.put("edit_piclist", EditPiclistModel.class);

        widgetsIndex.put("tripartite", 7);
        widgetClassMap.put("tripartite", OnePlusNModel.class);

        widgetsIndex.put("quartet", 8);
        widgetClassMap.put("quartet", OnePlusNModel.class);

        widgetsIndex.put("edit_video", 9);
        widgetClassMap.put("edit_video", VideoModel.class);

        widgetsIndex.put("rich_text", 11);
        widgetClassMap.put("rich_text", RichTextModel.class);

        // blankline takes code 13, the value of the line constant, and parses into LineModel.
        widgetsIndex.put("blankline", 13);
        widgetClassMap.put("blankline", LineModel.class);


        widgetsIndex.put("blank", 12);
        widgetClassMap.put("blank", BlankModel.class);




        widgetsIndex.put("edit_button", 15);

        widgetsIndex.put("edit_form", 16);
        widgetClassMap.put("edit_form", EditFormModel.class);
        // floaticon, phone and customer share FloaticonWidget; widgetInfo can parse them although
        // they have no code.
        widgetClassMap.put("floaticon", FloaticonWidget.class);
        widgetClassMap.put("edit_button", EditButtonModel.class);
        widgetClassMap.put("phone", FloaticonWidget.class);
        widgetClassMap.put("customer", FloaticonWidget.class);
        widgetsIndex.put("announcement", 19);
        widgetClassMap.put("announcement", AnnouncementModel.class);

        widgetsIndex.put("goods", 20);
        widgetClassMap.put("goods", GoodsWidgetModel.class);
        layoutIds.put("goods", R.layout.item_goods);
        layoutIds.put("goods2", R.layout.item_goods_2);

        widgetsIndex.put("search", 22);
        widgetClassMap.put("search", SearchModel.class);

        widgetsIndex.put("store_door", 24);
        widgetClassMap.put("store_door", StoreDoorModel.class);

        // order_status, caidan and member all parse into MemberInfoModel but keep distinct codes
        // 27, 26 and 25.
        widgetsIndex.put("order_status", 27);
        widgetClassMap.put("order_status", MemberInfoModel.class);
        widgetsIndex.put("caidan", 26);
        widgetClassMap.put("caidan", MemberInfoModel.class);
        widgetsIndex.put("member", 25);
        widgetClassMap.put("member", MemberInfoModel.class);
        widgetsIndex.put("product_list", 28);
        widgetClassMap.put("product_list", ProductListModel.class);
        layoutIds.put("product_list", R.layout.widget_product_1_2);

    }
}
