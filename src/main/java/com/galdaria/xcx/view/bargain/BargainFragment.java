/*
 * Builds the bargain home screen. In initData the presenter loads an index whose carousel images
 * fill the banner and whose categories fill a five-column grid, while a tabbed ViewPager below
 * hosts the list fragments. A drag layout between the two parts asks the current page whether it
 * can scroll up, so every page fragment must implement ScrollUpChecker. Banner auto-play follows
 * visibility, resume and stop, and ARouter injects pma only when the host is PageManagerActivity.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.bargain.BargainCateAdapter;
import com.galdaria.xcx.adapter.bargain.BargainTabPagerAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainCateModel;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.presenter.bargain.BargainIndexPresenter;
import com.galdaria.xcx.bargain.view.BargainIndexView;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.widget.banner.GlideImageLoader;
import com.galdaria.xcx.widget.draglayout.DragScrollDetailsLayout;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(BargainIndexPresenter.class)
@Route(path = "/fragment/BargainFragment")
public class BargainFragment extends BaseFragment<BargainIndexView, BargainIndexPresenter> implements BargainIndexView {
    Banner banner;
    ViewPager bargainViewPage;
    RecyclerView cateListView;
    DragScrollDetailsLayout dragScrollDetailsLayout;
    MultipleStatusView statusView;
    LinearLayout topLayout;
    TabLayout tablayout;
    LinearLayout dragLayout;

    private BargainCateAdapter cateAdapter;
    private BargainTabPagerAdapter pagerAdapter;
    /**
     * Read from the "pma" route argument and passed as the first toolbar setting in initView;
     * stays false when no injection happens.
     */
    @Autowired
    boolean pma;

    /**
     * Implemented by pager page fragments so the drag layout can tell whether the visible list is
     * scrolled away from its top.
     */
    public interface ScrollUpChecker {
        boolean canScrollUp();
    }

    @Override
    public void showBargainIndex(BargainIndexModel model) {
        showBanner(model.getCarousel());
        cateAdapter.setNewData(model.getCate_info());
    }

    @Override
    public void showBargainList(List<BargainInfoModel> list) {
    }

    /**
     * An empty carousel leaves the banner unstarted rather than starting it with no images.
     */
    private void showBanner(List<BargainCateModel> list) {
        List<String> imgs = new ArrayList<>();
        for (BargainCateModel m : list) {
            imgs.add(m.getImg_url());
        }
        if (!imgs.isEmpty()) {
            banner.setImages(imgs);
            banner.start();
        }
    }

    /**
     * Looks up the visible page's fragment by tag; findFragmentByTag returns null if no fragment
     * with that tag exists yet.
     */
    public Fragment getCurrentFragment() {
        FragmentManager fm = getChildFragmentManager();
        int position = bargainViewPage.getCurrentItem();
        return fm.findFragmentByTag(getSwitcherTag(bargainViewPage.getId(), position));
    }

    // Tag under which the pager adapter registers the fragment of a page
    public String getSwitcherTag(int id, long index) {
        // Example: pager id 7 and position 2 give "android:switcher:7:2".
        return "android:switcher:" + id + ":" + index;
    }

    @Override
    protected boolean isToolBar() {
        return true;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_bargain;
    }

    @Override
    public void initData() {
        getPresenter().loadIndex(getContext(), statusView);
    }


    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarConfig(pma, AppConfig.getInstance().count, "砍价首页", AppConfig.getInstance().enabled);
        banner.setImageLoader(new GlideImageLoader());
        // Five category cells per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        cateListView.setLayoutManager(manager);
        cateAdapter = new BargainCateAdapter(R.layout.item_bargain_cate_layout, null);
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the goods list route for the tapped category's id.
                RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("kanjia/good_list", cateAdapter.getData().get(i).getId()));
            }
        });
        cateListView.setAdapter(cateAdapter);
        pagerAdapter = new BargainTabPagerAdapter(getChildFragmentManager());
        bargainViewPage.setAdapter(pagerAdapter);
        // The tabs take their count and titles from the pager adapter set just above.
        tablayout.setupWithViewPager(bargainViewPage);
        // Keeps up to three pages on each side alive, so their fragments stay findable by tag and
        // keep their loaded lists.
        bargainViewPage.setOffscreenPageLimit(3);
        // Called by the drag layout; the cast needs the current page fragment to exist and to
        // implement ScrollUpChecker.
        dragScrollDetailsLayout.setDisallowInterceptTouchEvent(() -> {
            return ((ScrollUpChecker) getCurrentFragment()).canScrollUp();
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity) {
            // Injects only when hosted by PageManagerActivity; elsewhere pma keeps its default
            // false.
            ARouter.getInstance().inject(this);
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Pauses the carousel while the fragment is hidden and resumes it when shown again.
        if (isVisible) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

}
