/*
 * Hosts one screen chosen by a route path. The ARouter injector class copies routePath, routeData
 * and routeParam from intent extras. initView maps routePath to a fragment and adds it to
 * R.id.content under the tag "page". When routeData is a ListItemModel it becomes selectedItem,
 * whose param or URL can replace routeParam before the fragment is built. onBackPressed lets the
 * Jzvd video player, and then a shown web view fragment, consume back first, and onPause releases
 * all Jzvd videos.
 */
package com.galdaria.xcx.mvp.dispatch;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.base.BaseNomvpActivity;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.view.AllWidgetFragment;
import com.galdaria.xcx.view.PageStateListener;
import com.galdaria.xcx.view.WebViewFragment;

import dlzh.jinyu151582020.jy.R;

import java.util.Map;

@Route(path = "/activity/PageManagerActivity" )
public class PageManagerActivity extends BaseNomvpActivity {

    /**
     * Set only in initView, when routeData is a ListItemModel, and null otherwise. Several cases
     * in initView and createAllWidgetFragment read it directly, so those routes need a
     * ListItemModel under "data".
     */
    ListItemModel selectedItem  = null;
    @Autowired(name = "routerPath")
    String routePath;
    @Autowired(name = "data")
    Parcelable routeData;
    /**
     * Starts as the raw "id" extra. It is replaced by the ListItemModel's param, and for the
     * detail routes by the id parsed from the item's URL.
     */
    @Autowired(name = "id")
    String routeParam;
    @Override
    public void refresh() {

    }

    /**
     * initView adds its fragment into R.id.content, which this layout is expected to hold.
     */
    @Override
    public int getPageIndex() {
        return R.layout.activity_page_manager;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    /**
     * Builds the home ("index") or a "power" page, by the key of the selected item's URL. The
     * TabItem carries the route's param and the selected item's name, so selectedItem must be set
     * before this runs.
     */
    private AllWidgetFragment createAllWidgetFragment(){
        Bundle b = new Bundle();

        TabItem tabItem = new TabItem();
        // The page key comes from the item's URL; for example "/mini_app/pages/power/index" is cut
        // at its first "/" and gives "power".
        tabItem.setType(PageRouter.getInstance().extractPageKey(selectedItem.getUrl()));
        tabItem.setParam(routeParam);
        tabItem.setName(selectedItem.getName());
        b.putParcelable("data", tabItem);

        AllWidgetFragment allWidgetFragment = AllWidgetFragment.newInstance();
        allWidgetFragment.setArguments(b);

        return allWidgetFragment;
    }

    /**
     * Builds and adds the page fragment. The ListItemModel step runs first so that selectedItem
     * and routeParam are ready for the cases that read them.
     */
    @Override
    public void initView() {
        // A ListItemModel route overrides the "id" extra with the item's own param. Any other
        // Parcelable leaves selectedItem null and routeParam as injected.
        if(routeData instanceof ListItemModel) {
            selectedItem = (ListItemModel) routeData;
            routeParam = selectedItem.getParam();
        }
        Fragment page = null;
        // The case labels use the same path strings that PageRouter registers. routePath must not
        // be null, since switching on a null String throws NullPointerException, and an unmatched
        // path leaves page null.
        switch (routePath){
            case "/fragment/GoodsListFragment":
                page = RouteNavigator.goodsListFragment();
                break;
            case "/fragment/GoodsCaregoryListFragment":
                page = RouteNavigator.goodsCategoryListFragment();
                break;
            case "/fragment/ShoppingCartFragment":
                page = RouteNavigator.shoppingCartFragment();
                break;
            case "/fragment/PersonalFragment":
                page = RouteNavigator.personalFragment();
                break;
            case "/fragment/AllWidgetFragment":
                page = createAllWidgetFragment();
                break;
            case "/fragment/ArticlViewPagerFragment":
                page = RouteNavigator.articlViewPagerFragment();
                break;
            case "/fragment/ArticlDetailFragment":
                // For a list item, the id comes from the URL's "?id=" part; for example
                // ".../find_info/index?id=42" gives "42". If that part is absent, routeParam
                // becomes null. Without a selected item, the injected routeParam is used.
                if(selectedItem != null)
                    routeParam = PageRouter.getInstance().getIdFromUrl(selectedItem.getUrl());
                page = RouteNavigator.articleDetailFragment(routeParam);
                break;
            case "/fragment/GoodsDetailFragment":
                if(selectedItem != null)
                    routeParam = PageRouter.getInstance().getIdFromUrl(selectedItem.getUrl());
                page = RouteNavigator.goodsDetailFragment(routeParam);
                break;
            case "/fragment/CouponFragment":
                page =RouteNavigator.couponFragment();
                break;
            case "/fragment/MemberCouponFragment":
                page =RouteNavigator.memberCouponFragment();
                break;
            case "/fragment/MemberFavoriteFragment":
                page =RouteNavigator.memberFavoriteFragment();
                break;
            case "/fragment/OrderViewPagerFragment":
                page =RouteNavigator.orderViewPagerFragment(routeParam);
                break;
            case "/fragment/WebViewFragment":
                // The web target and title are the "url" and "name" entries of the map that
                // parseUrlParams builds from the selected item's URL, so this route needs a
                // ListItemModel under "data".
                Map<String, String> param = DensityUtils.parseUrlParams(selectedItem.getUrl());
                page = RouteNavigator.webViewFragment(param.get("url"), param.get("name"));
                break;
            case "/fragment/BargainFragment" :
                page = RouteNavigator.bargainFragment();
                break;
            case "/fragment/BargainGoodsListFragment" :
                page = RouteNavigator.bargainGoodsListFragment(routeParam);
                break;
            case "/fragment/BargainDetailFragment" :
                page = RouteNavigator.bargainDetailFragment(routeParam);
                break;
            case "/fragment/BargainStartFragment" :
                page = RouteNavigator.bargainStartFragment(routeParam);
                break;
            case "/fragment/BargainRecordFragment":
                page = RouteNavigator.bargainRecordFragment(routeParam);
                break;
            case "/fragment/MemberBargainFragment" :
                page = RouteNavigator.memberBargainFragment();
                break;
            case "/fragment/MemberBargainOrdersFragment" :
                page = RouteNavigator.memberBargainOrdersFragment();
                break;
            case "/fragment/AboutFragment" :
                page = RouteNavigator.fragmentByPath("/fragment/AboutFragment");
                break;
            case "/fragment/ProductViewPagerFragment" :
                page = RouteNavigator.productViewPagerFragment();
                break;
            case "/fragment/ProductDetailFragment" :
                if(selectedItem != null)
                    routeParam = PageRouter.getInstance().getIdFromUrl(selectedItem.getUrl());
                page = RouteNavigator.productDetailFragment(routeParam);
                break;
            // This case and the ones below that call selectedItem read it directly, so they need
            // routeData to be a ListItemModel.
            case "/fragment/EditFormFragment" :
                page = RouteNavigator.editFormFragment(selectedItem.getParam());
                break;
            case "/fragment/AppointmentListFragment" :
                page = RouteNavigator.appointmentListFragment(selectedItem.getName());
                break;
            case "/fragment/AppointmentDetailFragment" :
                page = RouteNavigator.appointmentDetailFragment(selectedItem.getParam());
                break;
            case "/fragment/AlbumCategoryFragment" :
                page = RouteNavigator.albumCategoryFragment();
                break;
            case "/fragment/AlbumListFragment" :
                page = RouteNavigator.albumListFragment(selectedItem.getParam());
                break;
            case "/fragment/PayContentCategoryFragment" :
                page = RouteNavigator.payContentCategoryFragment();
                break;
            case "/fragment/PaycontentDetailFragment" :
                page = RouteNavigator.payContentDetailFragment(selectedItem.getParam());
                break;
            case "/fragment/PaycontentDolikeFragment" :
                page = RouteNavigator.payContentLikeFragment();
                break;
            case "/fragment/PaycontentBuyRecordFragment" :
                page = RouteNavigator.payContentBuyRecordFragment();
                break;
            case "/fragment/PaycontentMemberLikes" :
                page = RouteNavigator.payContentMemberLikesFragment();
                break;
            case "/fragment/DistribeFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistribeFragment");
                break;
            case "/fragment/DistributorApplyFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistributorApplyFragment");
                break;
            case "/fragment/DistribeMemberFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistribeMemberFragment");
                break;
            case "/fragment/DistributorWaitFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistributorWaitFragment");
                break;
            case "/fragment/DistribeCashFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistribeCashFragment");
                break;
            case "/fragment/DistributorMoneyFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistributorMoneyFragment");
                break;
            case "/fragment/DistributorCashListFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistributorCashListFragment");
                break;
            case "/fragment/DistributorOrderListFragment":
                page = RouteNavigator.fragmentByPath("/fragment/DistributorOrderListFragment");
                break;
            case "/fragment/DistributorTeamListFragment":
                // The team list receives the whole routeData Parcelable rather than a string
                // param.
                page = RouteNavigator.distributorTeamListFragment(routeData);
                break;
            case "/fragment/QRCodeShareFragment":
                page = RouteNavigator.fragmentByPath("/fragment/QRCodeShareFragment");
                break;
            case "/fragment/IntegralMallFragment":
                page = RouteNavigator.fragmentByPath("/fragment/IntegralMallFragment");
                break;
            case "/fragment/IntegrayGoodsDetailFragment":
                page = RouteNavigator.integralGoodsDetailFragment(selectedItem.getParam());
                break;
        }
        // With no matching route, nothing is added and the activity stays without a page fragment.
        if(page == null) return;
        FragmentTransaction fm  = getSupportFragmentManager().beginTransaction();
        // onBackPressed looks this fragment up by the tag "page".
        fm.add(R.id.content, page, "page");
        // commit only schedules the transaction; the fragment attaches afterwards on the main
        // thread, not inside initView.
        fm.commit();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, back is handled entirely there and the activity stays open.
        if (Jzvd.backPress()){
            return;
        }

        // This is the fragment initView added; it is null when no route matched.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page");
        // Either web view fragment type counts, and both must implement PageStateListener for the
        // cast. When isShown() is true, back is consumed and the activity stays open. Any other
        // fragment, or a web view that returns false, falls through to the default back handling.
        if((fragment instanceof WebViewFragment || fragment instanceof com.galdaria.xcx.view.webview.WebViewFragment)
                && ((PageStateListener)fragment).isShown()){
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops and releases any Jzvd players when the activity leaves the foreground, so playback
        // does not carry on behind other screens.
        Jzvd.releaseAllVideos();
    }

}
