/*
 * Wraps ARouter so screens open activities and get fragment instances by route path. Each helper
 * builds a postcard with string, int, boolean or parcelable extras and calls navigation. Activity
 * helpers start the target at once, some with request codes 1001 and 1002 so results come back to
 * the given activity. Fragment helpers return the instance ARouter creates, cast to Fragment, for
 * the caller to host. openRouteModel is the data-driven entry: it looks the model's url up in
 * PageRouter, checks login, then hosts the page in PageManagerActivity or opens a dedicated
 * activity.
 */
package com.galdaria.xcx.mvp.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.MainActivity;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.model.ListItemModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.utils.ActivityStackUtils;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.event.FlagEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RouteNavigator {

    /**
     * Resolves model.getUrl() through PageRouter, and an unknown url (null route) does nothing.
     * Login is checked first, so a protected route opens only the logon screen and the model is
     * dropped. A route with a title is hosted in PageManagerActivity, which gets routeInfo.path as
     * routerPath and the whole model as data. A title-less route needs its own activity and is
     * matched by path.
     */
    public static void openRouteModel(ListItemModel model) {
        PageRouter.RouteInfo routeInfo = PageRouter.getInstance().findRoute(model.getUrl());
        if (routeInfo != null) {
            if (routeInfo.requiresLogin && !AppContext.isLoggedIn()) {
                openLogon();
            } else {
                if (!routeInfo.noTitle) {
                    openPageManagerWithData(routeInfo.path, model);
                } else {
                    // Only the search path is matched; any other title-less path leaves the switch
                    // without navigating.
                    switch (routeInfo.path) {
                        case "/activity/SearchAcitivty":
                            openSearch();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Opens the same host activity as openPageManagerWithData, but the page gets a plain id string
     * instead of a parcelable under data; routerPath selects which page it shows.
     */
    public static void openPageManager(String routePath, String id) {
        ARouter.getInstance()
                .build("/activity/PageManagerActivity")
                .withString("routerPath", routePath)
                .withString("id", id)
                .navigation();
    }

    /**
     * navigation() returns Object, so each fragment helper casts it; the postcard extras become
     * the created fragment's arguments.
     */
    public static Fragment appointmentListFragment(String title) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/AppointmentListFragment")
                .withString("title", title)
                .navigation();
    }

    /**
     * Sets pma to true along with the id. Helpers that omit pma leave that key out of the
     * fragment's arguments.
     */
    public static Fragment articleDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/ArticlDetailFragment")
                .withString("id", id)
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment bargainDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/BargainDetailFragment")
                .withBoolean("pma", true)
                .withString("id", id)
                .navigation();
    }

    public static Fragment goodsCategoryListFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/GoodsCaregoryListFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment couponFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/CouponFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    /**
     * Started without extras; openRouteModel calls this in place of the requested page when login
     * is required.
     */
    public static void openLogon() {
        ARouter.getInstance()
                .build("/activity/LogonActivity")
                .navigation();
    }

    /**
     * Starts MainActivity through the router, whereas notifyMainWithEvent reaches it through
     * ActivityStackUtils.finishToActivity.
     */
    public static void openMain() {
        ARouter.getInstance()
                .build("/activity/MainActivity")
                .navigation();
    }

    public static Fragment memberCouponFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/MemberCouponFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment goodsDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/GoodsDetailFragment")
                .withString("id", id)
                .withBoolean("pma", true)
                .navigation();
    }

    /**
     * Unlike goodsDetailFragment, no pma flag is set here.
     */
    public static Fragment integralGoodsDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/IntegrayGoodsDetailFragment")
                .withString("id", id)
                .navigation();
    }

    /**
     * Calls finishToActivity for MainActivity first and only then posts a FlagEvent carrying tag
     * on the default EventBus. The order means subscribers get the tag after the stack unwind has
     * been requested.
     */
    public static void notifyMainWithEvent(String tag) {
        ActivityStackUtils.finishToActivity(MainActivity.class, false);
        EventBus.getDefault().post(new FlagEvent(tag));
    }

    public static Fragment payContentCategoryFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PayContentCategoryFragment")
                .navigation();
    }

    public static Fragment payContentLikeFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PaycontentDolikeFragment")
                .navigation();
    }

    public static Fragment payContentMemberLikesFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PaycontentMemberLikes")
                .navigation();
    }


    public static Fragment personalFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PersonalFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment productViewPagerFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/ProductViewPagerFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment goodsListFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/GoodsListFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static void openSearch() {
        ARouter.getInstance()
                .build("/activity/SearchAcitivty")
                .navigation();
    }

    /**
     * The title argument is fixed here rather than passed in, unlike appointmentListFragment.
     */
    public static Fragment shoppingCartFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/ShoppingCartFragment")
                .withBoolean("pma", true)
                .withString("title", "购物车")
                .navigation();
    }

    public static Fragment bargainStartFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/BargainStartFragment")
                .withBoolean("pma", true)
                .withString("id", id)
                .navigation();
    }

    public static Fragment editFormFragment(String formId) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/EditFormFragment")
                .withBoolean("pma", true)
                .withString("formId", formId)
                .navigation();
    }

    public static Fragment payContentBuyRecordFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PaycontentBuyRecordFragment")
                .navigation();
    }

    /**
     * Turns select into an int because the extra is attached with withInt. Null or empty text
     * gives 0 without calling the parser, while text such as "2" is handed to
     * DensityUtils.parseInt and the result is sent as select.
     */
    public static Fragment orderViewPagerFragment(String select) {
        int i = 0;
        if (!TextUtils.isEmpty(select)) {
            i = DensityUtils.parseInt(select);
        }
        return (Fragment) ARouter.getInstance()
                .build("/fragment/OrderViewPagerFragment")
                .withBoolean("pma", true)
                .withInt("select", i)
                .navigation();
    }

    public static Fragment payContentDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/PaycontentDetailFragment")
                .withString("id", id)
                .navigation();
    }

    public static Fragment productDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/ProductDetailFragment")
                .withBoolean("pma", true)
                .withString("id", id)
                .navigation();
    }

    /**
     * Unlike the other fragment helpers, the arguments are put in a Bundle and attached with
     * setArguments after navigation(). This replaces any bundle the router set, which here holds
     * no extras, and it must happen before the fragment is added to a manager.
     */
    public static Fragment webViewFragment(String url, String titleName) {
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/fragment/WebViewFragment")
                .navigation();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("titleName", titleName);
        bundle.putBoolean("pma", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment bargainGoodsListFragment(String cateId) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/BargainGoodsListFragment")
                .withString("cateId", cateId)
                .navigation();
    }

    public static Fragment bargainRecordFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/BargainRecordFragment")
                .withBoolean("pma", true)
                .withString("id", id)
                .navigation();
    }

    /**
     * Generic form of the fragment helpers: it attaches no extras, so it suits only pages that
     * need no arguments.
     */
    public static Fragment fragmentByPath(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    public static void openMemberProtocol() {
        ARouter.getInstance()
                .build("/activity/MemberProtocolActivity")
                .navigation();
    }

    public static Fragment appointmentDetailFragment(String id) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/AppointmentDetailFragment")
                .withString("id", id)
                .navigation();
    }

    public static Fragment memberBargainOrdersFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/MemberBargainOrdersFragment")
                .navigation();
    }

    public static Fragment memberBargainFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/MemberBargainFragment")
                .navigation();
    }

    public static Fragment memberFavoriteFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/MemberFavoriteFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    /**
     * Builds a model that openRouteModel can resolve. "/index" is appended before
     * PageRouter.buildPagePath, so url "goods" becomes buildPagePath("goods/index"); param is
     * stored unchanged.
     */
    public static ListItemModel createListItemModel(String url, String param) {
        ListItemModel model = new ListItemModel();
        model.setUrl(PageRouter.buildPagePath(url + "/index"));
        model.setParam(param);
        return model;
    }

    public static Fragment articlViewPagerFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/ArticlViewPagerFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    /**
     * This is the overload openRouteModel uses, so the ListItemModel arrives here as the
     * Parcelable under data.
     */
    public static void openPageManagerWithData(String routePath, Parcelable data) {
        ARouter.getInstance()
                .build("/activity/PageManagerActivity")
                .withString("routerPath", routePath)
                .withParcelable("data", data)
                .navigation();
    }

    /**
     * The keys are orderId and order_type, exactly as the receiving activity must read them.
     */
    public static void openPayment(int orderType, String orderId) {
        ARouter.getInstance()
                .build("/activity/PaymentActivity")
                .withString("orderId", orderId)
                .withInt("order_type", orderType)
                .navigation();
    }

    public static Fragment bargainFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/BargainFragment")
                .withBoolean("pma", true)
                .navigation();
    }

    public static Fragment distributorTeamListFragment(Parcelable data) {
        return (Fragment) ARouter.getInstance().build("/fragment/DistributorTeamListFragment")
                .withParcelable("data", data)
                .navigation();
    }

    /**
     * selectIndex is passed as given, with no range check against list; the list travels as a
     * parcelable ArrayList under data.
     */
    public static void openAlbumShow(int selectIndex, ArrayList<AlbumModel> list) {
        ARouter.getInstance()
                .build("/activity/AlbumShowActivity")
                .withInt("selectIndex", selectIndex)
                .withParcelableArrayList("data", list)
                .navigation();
    }

    public static Fragment albumListFragment(String groupId) {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/AlbumListFragment")
                .withString("groupId", groupId)
                .navigation();
    }

    public static Fragment albumCategoryFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/AlbumCategoryFragment")
                .navigation();
    }

    // type 1: order from shopping cart, type 2: buy a single goods item directly
    public static void openOkOrder(int type, String cartIds, String goodsId, String skuId, String total) {
        // The postcard is built first and extras are added by type. Type 1 sends only cartIds,
        // type 2 sends goodsId, skuId and total, and any other type sends only type. The arguments
        // a type does not use are ignored.
        Postcard postcard = ARouter.getInstance()
                .build("/activity/OkOrderActivity")
                .withInt("type", type);
        switch (type) {
            case 1:
                postcard.withString("cartIds", cartIds);
                break;
            case 2:
                postcard.withString("goodsId", goodsId)
                        .withString("skuId", skuId)
                        .withString("total", total);
                break;
        }
        // Navigation runs once, after the switch, so every type starts with whatever extras were
        // attached.
        postcard.navigation();
    }


    /**
     * Type 1 opens the screen without waiting for a result, and activity is unused in that case.
     * Every other type starts it for result, so the outcome returns to activity.onActivityResult
     * with request code 1001.
     */
    public static void openAddress(Activity activity, int type) {
        Postcard postcard = ARouter.getInstance()
                .build("/activity/AddressActivity")
                .withInt("type", type);
        if (type == 1) {
            postcard.navigation();
        } else {
            postcard.navigation(activity, 1001);
        }
    }

    /**
     * Uses request code 1002, the same as openEditAddress. Both open the same activity, and the
     * edit call differs only by the data extra, so onActivityResult cannot tell them apart by
     * code.
     */
    public static void openAddAddress(Activity activity) {
        ARouter.getInstance()
                .build("/activity/AddressAddActivity")
                .navigation(activity, 1002);

    }

    public static void openEditAddress(Activity activity, AddressModel model) {
        ARouter.getInstance()
                .build("/activity/AddressAddActivity")
                .withParcelable("data", model)
                .navigation(activity, 1002);
    }

    public static void openOrderInfo(String orderId, int dataType) {
        ARouter.getInstance()
                .build("/activity/OrderInfoActivity")
                .withString("orderId", orderId)
                .withInt("dataType", dataType)
                .navigation();
    }

    public static void openRegister(int flag) {
        ARouter.getInstance()
                .build("/activity/RegisterActivity")
                .withInt("flag", flag)
                .navigation();
    }

    /**
     * flag, phone, vCode and pid are forwarded exactly as given; nothing is checked here.
     */
    public static void openSetPassword(int flag, String phone, String vCode, String pid) {
        ARouter.getInstance()
                .build("/activity/SetPasswordActivity")
                .withInt("flag", flag)
                .withString("phone", phone)
                .withString("vCode", vCode)
                .withString("pid", pid)
                .navigation();
    }

    public static void openBargainConfirm(int orderType, String id) {
        ARouter.getInstance()
                .build("/activity/BargainConfirmActivity")
                .withString("id", id)
                .withInt("orderType", orderType)
                .navigation();
    }


}
