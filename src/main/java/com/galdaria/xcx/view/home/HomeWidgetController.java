/*
 * Drives the home screen's widget list and its floating overlays. The constructor wires a vertical
 * RecyclerView and pauses image loading while it scrolls. It also releases a playing video when
 * that video's row leaves the window, and prepares a RecyclerMultiAdapter with click listeners.
 * setData feeds records into that adapter and rebuilds the overlays in the container from the
 * widget list: a pinned search bar inflated once from a ViewStub, and icon, phone or
 * customer-service buttons positioned by percentage margins. Taps on rows, child views, overlays
 * and the search bar resolve to ListItemModels, which RouteNavigator opens. Child taps it cannot
 * map are passed to an outside WidgetChildClickListener.
 */
package com.galdaria.xcx.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.adapter.RecyclerMultiAdapter;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.model.WidgetType;
import com.galdaria.xcx.model.widget.EditFormModel;
import com.galdaria.xcx.model.widget.FloaticonWidget;
import com.galdaria.xcx.model.widget.OnePlusNModel;
import com.galdaria.xcx.model.widget.SearchModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.view.listener.CommonLisener;
import com.galdaria.xcx.view.listener.OnWidgetClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: 首页widget 控制器
 */
public class HomeWidgetController implements CommonLisener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private FrameLayout widgetContainer;
    private View searchFloatView; //搜索悬浮
    /**
     * Holds the icon overlays added by createFloatView so updateFloatViews can remove them from
     * the container on the next update.
     */
    private List<View> floatViews = new ArrayList<>();
    private LayoutInflater inflater;
    private Fragment fragment;
    //adapter
    private RecyclerMultiAdapter multiAdapter;
    private RecyclerView recyclerView;
    /**
     * Gets the child clicks that onItemChildClick cannot turn into a route; may be null.
     */
    private WidgetChildClickListener listener;
    private View rootView;

    public void setListener(WidgetChildClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (multiAdapter != null) {
            multiAdapter.notifyDataSetChanged();
        }
    }

    public HomeWidgetController(Context context, Fragment frag, View root) {
        inflater = frag.getLayoutInflater();
        fragment = frag;
        rootView = root;
        widgetContainer = root.findViewById(R.id.widgetContentLayout);
        recyclerView = root.findViewById(R.id.recycler_view);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image requests resume only when scrolling stops and are paused in any other
                // scroll state, which saves decoding work during flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //Glide恢复加载图片
                    GlideApp.with(frag).resumeRequests();
                } else {
                    //Glide暂停加载图片
                    GlideApp.with(frag).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Keeps up to 100 off-screen rows without rebinding them, which helps with heavy widget
        // rows.
        recyclerView.setItemViewCacheSize(100);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);

                // Checks whether the detached row holds the player that is currently playing, by
                // comparing its data source with the current URL.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player whose screen value is 1 is kept; any other playing state releases
                    // all videos.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Created with no data; setData supplies the records later.
        multiAdapter = new RecyclerMultiAdapter(context, null);
        multiAdapter.setCommonListener(this);
        multiAdapter.setItemClickListener(new OnWidgetClickListener(context));
        multiAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The adapter is attached to the RecyclerView only when recordList is non-null, but the
     * floating views are rebuilt on every call.
     */
    public void setData(List<RecyclerMultiData> recordList, List<WidgetInfo> widgets) {
        if (recordList != null) {
            multiAdapter.setNewData(recordList);
            recyclerView.setAdapter(multiAdapter);
        }
        updateFloatViews(widgets);
    }

    /**
     * 更新悬浮 view
     */
    private void updateFloatViews(List<WidgetInfo> widgets) {

        // Resets the space made for a previous pinned search bar before widgets are processed
        // again; the bar is hidden, not removed.
        if (searchFloatView != null) {
            //还原之前的悬浮搜索
            ((SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = 0;
            searchFloatView.setVisibility(View.GONE);
        }

        Iterator<View> it = floatViews.iterator();
        while (it.hasNext()) {
            // Detaches earlier icon overlays from the container so that repeated updates do not
            // stack them.
            widgetContainer.removeView(it.next());
        }

        // With a null widget list, everything is cleared and nothing new is added.
        if (widgets == null) return;

        for (WidgetInfo widget : widgets) {
            switch (widget.getType()) {
                case "search": //搜索栏
                    SearchModel searchModel = (SearchModel) widget;
                    // Only search style 1 creates the pinned bar; other styles add nothing here.
                    if (searchModel.getSearchStyle() == 1) {//悬浮搜索创建
                        ((SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DensityUtils.dp2px(50);
                        // The ViewStub can be inflated only once, so the bar is inflated on first
                        // use and then reused.
                        if (searchFloatView == null) {
                            ViewStub viewStub = rootView.findViewById(R.id.searcFloatStub);
                            searchFloatView = viewStub.inflate();
                        }
                        searchFloatView.setVisibility(View.VISIBLE);
                        WidgetType.newInstance().handleSearchType(searchModel, searchFloatView);
                        searchFloatView.setOnClickListener(this); //悬浮搜索点击事件
                    }
                    break;
                case "floaticon"://图标悬浮
                case "phone"://电话悬浮
                case "customer": //客服悬浮
                    // All three widget types share one icon overlay layout and are cast to
                    // FloaticonWidget.
                    floatViews.add(createFloatView((FloaticonWidget) widget));
                    break;
            }
        }
    }

    /**
     * 创建图标悬浮view
     */
    private View createFloatView(FloaticonWidget model) {
        // Inflated with the container as parent so it gets FrameLayout params, but attached by
        // hand further down.
        View view = inflater.inflate(R.layout.float_image, widgetContainer, false);
        view.setAlpha(model.getBackgroundAlpha());
        ImageView imageView = view.findViewById(R.id.floatImage);

        // Posted so the container's width and height are read on a later pass of the message loop,
        // after layout, instead of at creation time.
        rootView.post(() -> {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            int bottomMax = widgetContainer.getHeight() - DensityUtils.dp2px(30);
            int rightMax = widgetContainer.getWidth() - DensityUtils.dp2px(30);
            // Integer division runs before multiplication. With a 1000px container and 30dp equal
            // to 90px, bottomMax is 910, 910/100 gives 9, and marginBottom 20 gives a topMargin of
            // 910 - 180 = 730.
            lp.topMargin = bottomMax - (bottomMax / 100 * model.getMarginBottom());
            // The same calculation with a divisor of 90: with rightMax 990, 990/90 gives 11, and
            // marginRight 10 gives a leftMargin of 990 - 110 = 880.
            lp.leftMargin = rightMax - (rightMax / 90 * model.getMarginRight());
            view.setLayoutParams(lp);
        });

        // The overlay opens and shows only the first entry of the model's list, so the list must
        // not be empty.
        view.setOnClickListener(view1 -> RouteNavigator.openRouteModel(model.getList().get(0)));

        GlideApp.with(fragment.getActivity()).load(model.getList().get(0).getImgurl()).into(imageView);
        widgetContainer.addView(view);
        return view;
    }

    public void setMultiItemClickListener(RecyclerMultiAdapter.ConvertCallback listener) {
        if (multiAdapter == null) {
            throw new NullPointerException("adapter is null =====");
        }
        multiAdapter.setConvertCallback(listener);
    }


    @Override
    public void onCommontemClick(ListItemModel model) {
        RouteNavigator.openRouteModel(model);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Maps a tapped child to a route when the row type is known.
        RecyclerMultiData recordData = (RecyclerMultiData) adapter.getData().get(position);
        ListItemModel itemModel = null;
        if (recordData.getModel() instanceof OnePlusNModel) {
            int index = 0;
            switch (view.getId()) {
                // Maps the large image to 0 and the right-hand images to 1 to 3; any other child
                // id keeps index 0.
                case R.id.one_plus_img:
                    index = 0;
                    break;
                case R.id.right_image_1:
                    index = 1;
                    break;
                case R.id.right_image_2:
                    index = 2;
                    break;
                case R.id.right_image_3:
                    index = 3;
                    break;
            }
            itemModel = recordData.t.getList().get(index);
        } else if (recordData.getModel() instanceof EditFormModel) {
            // Form rows are routed as "form" with the form's parameter.
            itemModel = RouteNavigator.createListItemModel("form", ((EditFormModel) recordData.getModel()).getParam());
        }
        if (itemModel != null) {
            RouteNavigator.openRouteModel(itemModel);
        } else if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }
    }

    public BaseQuickAdapter getAdapter() {
        return multiAdapter;
    }

    @Override
    public void onClick(View view) {
        // Responds only when the clicked view's id is searchLayout.
        if (view.getId() == R.id.searchLayout) {//搜索跳转
            RouteNavigator.openSearch();
        }
    }

    public interface WidgetChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
