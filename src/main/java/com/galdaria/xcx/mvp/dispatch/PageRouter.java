/*
 * Maps mini-app page URLs to the screens that show them. A lazily created singleton fills
 * routeTable once in its constructor, keyed by page key. extractPageKey turns a URL such as
 * "/mini_app/pages/member/cart/index" into "member/cart", and findRoute and getFragmentClass look
 * that key up. Each RouteInfo holds a fragment class or only a route path string, plus a
 * requiresLogin flag and a noTitle flag. Its fragment paths are the strings PageManagerActivity
 * switches on, and getIdFromUrl extracts the "?id=" value that the detail pages use.
 */
package com.galdaria.xcx.mvp.dispatch;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galdaria.xcx.view.CouponFragment;
import com.galdaria.xcx.view.EditFormFragment;
import com.galdaria.xcx.view.AllWidgetFragment;
import com.galdaria.xcx.view.WebViewFragment;
import com.galdaria.xcx.view.album.AlbumCategoryFragment;
import com.galdaria.xcx.view.album.AlbumListFragment;
import com.galdaria.xcx.view.appointment.AppointmentDetailFragment;
import com.galdaria.xcx.view.appointment.AppointmentListFragment;
import com.galdaria.xcx.view.article.ArticlDetailFragment;
import com.galdaria.xcx.view.article.ArticlViewPagerFragment;
import com.galdaria.xcx.view.bargain.BargainDetailFragment;
import com.galdaria.xcx.view.bargain.BargainFragment;
import com.galdaria.xcx.view.bargain.BargainGoodsListFragment;
import com.galdaria.xcx.view.bargain.BargainRecordFragment;
import com.galdaria.xcx.view.bargain.BargainStartFragment;
import com.galdaria.xcx.view.bargain.MemberBargainFragment;
import com.galdaria.xcx.view.bargain.MemberBargainOrdersFragment;
import com.galdaria.xcx.view.distributor2.DistributorDispatchFragment;
import com.galdaria.xcx.view.distributor2.DistributorApplyFragment;
import com.galdaria.xcx.view.distributor2.DistributorMemberFragment;
import com.galdaria.xcx.view.distributor2.DistributorWaitFragment;
import com.galdaria.xcx.view.distribute.cash.CashApplyFragment;
import com.galdaria.xcx.view.distributor2.DistributorMoneyFragment;
import com.galdaria.xcx.view.distribute.cash.DistributorCashListFragment;
import com.galdaria.xcx.view.distribute.order.DistributorOrderListFragment;
import com.galdaria.xcx.view.distributor.team.DistributorTeamListFragment;
import com.galdaria.xcx.view.distributor2.QRCodeShareFragment;
import com.galdaria.xcx.view.goods.GoodsCaregoryListFragment;
import com.galdaria.xcx.view.goods.GoodsDetailFragment;
import com.galdaria.xcx.view.goods.ProductGoodsListFragment;
import com.galdaria.xcx.view.integral.IntegralMallFragment;
import com.galdaria.xcx.view.integral.IntegralGoodsDetailFragment;
import com.galdaria.xcx.view.member.AboutFragment;
import com.galdaria.xcx.view.member.MemberCouponFragment;
import com.galdaria.xcx.view.member.MemberFavoriteFragment;
import com.galdaria.xcx.view.member.PersonalFragment;
import com.galdaria.xcx.view.member.ShoppingCartFragment;
import com.galdaria.xcx.view.order.OrderViewPagerFragment;
import com.galdaria.xcx.view.paycontent.PayContentCategoryFragment;
import com.galdaria.xcx.view.paycontent.PaycontentBuyRecordFragment;
import com.galdaria.xcx.view.paycontent.PaycontentDetailFragment;
import com.galdaria.xcx.view.paycontent.PaycontentDolikeFragment;
import com.galdaria.xcx.view.paycontent.PaycontentMemberLikesFragment;
import com.galdaria.xcx.view.product.ProductDetailFragment;
import com.galdaria.xcx.view.product.ProductViewPagerFragment;

public class PageRouter {

    /**
     * Written only by registerRoutes during construction and only read afterwards. Its keys are
     * outputs of extractPageKey, so a new key must match exactly what that method cuts from the
     * page URL.
     */
    private androidx.collection.ArrayMap<String, RouteInfo> routeTable = new androidx.collection.ArrayMap<>();

    /**
     * The holder class is initialised on the first getInstance call, which builds the router and
     * its table once. JVM class initialisation runs this once even when callers are concurrent.
     */
    private static class SingletonHolder {
        private static final PageRouter INSTANCE = new PageRouter();
    }
    /**
     * Prepends the prefix that extractPageKey splits on, so buildPagePath("member/cart/index")
     * yields a URL whose key is "member/cart".
     */
    public static String buildPagePath(String path){
        return "/mini_app/pages/" + path;
    }

    /**
     * Returns the text after the first "?id=", up to the next "&" if there is one. Example:
     * "x?id=12&a=1" gives "12". It returns null when "?id=" is absent, and throws on a null
     * url.
     */
    public String getIdFromUrl(String url){
        String id = null;
        if (url.contains("?id=")) {
            id = url.substring(url.indexOf("?id=")+4).split("&")[0];
        }
        return id;
    }

    /**
     * Returns the RouteInfo for the URL's key, or null when the key is not registered. An empty
     * URL gives a null key, and no null key is ever put in the table, so that case also returns
     * null.
     */
    public RouteInfo findRoute(String pageUrl) {
        String key = extractPageKey(pageUrl);
        if (routeTable.containsKey(key)) {
            return routeTable.get(key);
        }
        return null;
    }

    /**
     * Keeps the text after "/mini_app/pages/" and cuts it down to a key. For the folders listed
     * below, the key runs up to "/index": "/mini_app/pages/fenxiao/pages/apply/index" gives
     * "fenxiao/pages/apply" and "/mini_app/pages/product/index" gives "product". Any other page is
     * cut at its first "/", so "/mini_app/pages/find_info/index?id=7" gives "find_info". A null or
     * empty URL returns null.
     */
    public String extractPageKey(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        // The URL must contain the prefix. Without it, split returns a single element and parts[1]
        // throws ArrayIndexOutOfBoundsException.
        String parts[] = pageUrl.split("/mini_app/pages/");
        pageUrl = parts[1];
        // For these folders the remainder must contain "/index". If it does not, indexOf returns
        // -1 and substring throws StringIndexOutOfBoundsException.
        if(pageUrl.contains("member/")
                || pageUrl.contains("goods/")
                || pageUrl.contains("kanjia/")
                || pageUrl.contains("product/")
                || pageUrl.contains("paycontent/")
                || pageUrl.contains("fenxiao/pages/")
                || pageUrl.contains("integray/")
        )
            return pageUrl.substring(0, pageUrl.indexOf("/index"));

        // A remainder with no "/" at all, such as "web", makes indexOf return -1, and substring
        // then throws.
        return pageUrl.substring(0, pageUrl.indexOf("/"));
    }

    /**
     * Private, so the holder's instance is the only router, and its table is complete before
     * getInstance hands it out.
     */
    private PageRouter() {
        registerRoutes();
    }

    public static PageRouter getInstance() {
        return PageRouter.SingletonHolder.INSTANCE;
    }

    /**
     * Uses the same key lookup as findRoute but returns only the fragment class. The result is
     * also null for "search", which registers a path without a class.
     */
    public Class<? extends Fragment> getFragmentClass(String pageUrl) {
        String key = extractPageKey(pageUrl);
        if (routeTable.containsKey(key)) {
            return routeTable.get(key).fragmentClass;
        }
        return null;
    }

    /**
     * Registers every page key; a later put with an existing key would replace the earlier entry.
     * "index" and "power" share one fragment and path, and createAllWidgetFragment passes the key
     * on as the TabItem type.
     */
    private void registerRoutes() {
        routeTable.put("index", createRoute(AllWidgetFragment.class,"/fragment/AllWidgetFragment"));
        routeTable.put("power", createRoute(AllWidgetFragment.class,"/fragment/AllWidgetFragment"));
        // A path-only route: fragmentClass stays null, requiresLogin is false and noTitle is true.
        routeTable.put("search", createRoute("/activity/SearchAcitivty", false, true));

        // 商品页（商品列表）
        routeTable.put("product", createRoute(ProductGoodsListFragment.class, "/fragment/GoodsListFragment"));
        // 商品分类页
        routeTable.put("caregory", createRoute(GoodsCaregoryListFragment.class, "/fragment/GoodsCaregoryListFragment"));
        // 个人中心页
        routeTable.put("member", createRoute(PersonalFragment.class, "/fragment/PersonalFragment"));
        // 购物车页
        routeTable.put("member/cart", createRoute(ShoppingCartFragment.class, "/fragment/ShoppingCartFragment", true));

        // The third argument sets requiresLogin to true for these member pages.
        routeTable.put("member/coupon", createRoute(MemberCouponFragment.class, "/fragment/MemberCouponFragment", true));
        routeTable.put("member/favorite", createRoute(MemberFavoriteFragment.class, "/fragment/MemberFavoriteFragment", true));
        routeTable.put("member/about", createRoute(AboutFragment.class, "/fragment/AboutFragment", true));


        routeTable.put("find", createRoute(ArticlViewPagerFragment.class, "/fragment/ArticlViewPagerFragment"));
        // The article id travels after "?id=" and PageManagerActivity reads it with getIdFromUrl;
        // the key itself drops the query because the URL is cut at its first "/".
        routeTable.put("find_info", createRoute(ArticlDetailFragment.class, "/fragment/ArticlDetailFragment"));

        // The key "goods/detail" comes from the "goods/" branch of extractPageKey, which cuts at
        // "/index".
        routeTable.put("goods/detail", createRoute(GoodsDetailFragment.class, "/fragment/GoodsDetailFragment"));

        routeTable.put("shop_coupon", createRoute(CouponFragment.class, "/fragment/CouponFragment", true));

        routeTable.put("order", createRoute(OrderViewPagerFragment.class, "/fragment/OrderViewPagerFragment", true));

        // PageManagerActivity builds this page from the "url" and "name" values parsed from the
        // item's URL.
        routeTable.put("web", createRoute(WebViewFragment.class, "/fragment/WebViewFragment"));

        routeTable.put("kanjia", createRoute(BargainFragment.class, "/fragment/BargainFragment"));
        routeTable.put("kanjia/good_list", createRoute(BargainGoodsListFragment.class, "/fragment/BargainGoodsListFragment"));
        routeTable.put("kanjia/goods_info", createRoute(BargainDetailFragment.class, "/fragment/BargainDetailFragment"));
        routeTable.put("kanjia/start", createRoute(BargainStartFragment.class, "/fragment/BargainStartFragment", true));
        routeTable.put("kanjia/record", createRoute(BargainRecordFragment.class, "/fragment/BargainRecordFragment"));
        routeTable.put("kanjia/my_record", createRoute(MemberBargainFragment.class, "/fragment/MemberBargainFragment", true));
        routeTable.put("kanjia/order", createRoute(MemberBargainOrdersFragment.class, "/fragment/MemberBargainOrdersFragment", true));

        routeTable.put("product/list", createRoute(ProductViewPagerFragment.class, "/fragment/ProductViewPagerFragment"));
        routeTable.put("product/info", createRoute(ProductDetailFragment.class, "/fragment/ProductDetailFragment"));

        routeTable.put("form", createRoute(EditFormFragment.class, "/fragment/EditFormFragment", true));

        routeTable.put("book_list", createRoute(AppointmentListFragment.class, "/fragment/AppointmentListFragment"));

        //预约详情接口是/pages/appointment_detail/index
        routeTable.put("appointment_detail", createRoute(AppointmentDetailFragment.class, "/fragment/AppointmentDetailFragment", true));

        routeTable.put("class_image", createRoute(AlbumCategoryFragment.class, "/fragment/AlbumCategoryFragment"));
        routeTable.put("image", createRoute(AlbumListFragment.class, "/fragment/AlbumListFragment"));

        //付费内容
        // 分类列表
        routeTable.put("paycontent", createRoute(PayContentCategoryFragment.class, "/fragment/PayContentCategoryFragment", true));
        // 内容明细
        routeTable.put("paycontent/info", createRoute(PaycontentDetailFragment.class, "/fragment/PaycontentDetailFragment", true));
        // 我的收藏
        routeTable.put("paycontent/my", createRoute(PaycontentDolikeFragment.class, "/fragment/PaycontentDolikeFragment", true));
        // 购买记录
        routeTable.put("paycontent/buyRecord", createRoute(PaycontentBuyRecordFragment.class, "/fragment/PaycontentBuyRecordFragment", true));
        //付费名人收藏
        routeTable.put("paycontent/memberlikes", createRoute(PaycontentMemberLikesFragment.class, "/fragment/PaycontentMemberLikes", true));
        //分销商中心
        routeTable.put("fenxiao/pages", createRoute(DistributorDispatchFragment.class, "/fragment/DistribeFragment", true));
        // The distributor keys keep the "fenxiao/pages/" prefix because extractPageKey keeps
        // everything before "/index" for that folder. "fenxiao/pages" itself is the key of
        // "/mini_app/pages/fenxiao/pages/index".
        routeTable.put("fenxiao/pages/apply", createRoute(DistributorApplyFragment.class, "/fragment/DistributorApplyFragment", true));
        routeTable.put("fenxiao/pages/member", createRoute(DistributorMemberFragment.class, "/fragment/DistribeMemberFragment", true));
        routeTable.put("fenxiao/pages/wait", createRoute(DistributorWaitFragment.class, "/fragment/DistributorWaitFragment", true));
        routeTable.put("fenxiao/pages/cash", createRoute(CashApplyFragment.class, "/fragment/DistribeCashFragment", true));
        routeTable.put("fenxiao/pages/money", createRoute(DistributorMoneyFragment.class, "/fragment/DistributorMoneyFragment", true));
        routeTable.put("fenxiao/pages/cash_list", createRoute(DistributorCashListFragment.class, "/fragment/DistributorCashListFragment", true));
        routeTable.put("fenxiao/pages/order_list", createRoute(DistributorOrderListFragment.class, "/fragment/DistributorOrderListFragment", true));
        routeTable.put("fenxiao/pages/team_list", createRoute(DistributorTeamListFragment.class, "/fragment/DistributorTeamListFragment", true));
        routeTable.put("fenxiao/pages/qrcode", createRoute(QRCodeShareFragment.class, "/fragment/QRCodeShareFragment", true));

        // These keys come from the "integray/" branch of extractPageKey, which also cuts at
        // "/index".
        routeTable.put("integray/mall", createRoute(IntegralMallFragment.class, "/fragment/IntegralMallFragment", true));
        routeTable.put("integray/goods_detail", createRoute(IntegralGoodsDetailFragment.class, "/fragment/IntegrayGoodsDetailFragment", true));

    }

    /**
     * A fragment route that needs no login; noTitle keeps its default of false, as it does for
     * every fragment route.
     */
    public RouteInfo createRoute(Class<? extends Fragment> fragment, String path){
        return createRoute(fragment, path, false);
    }

    public RouteInfo createRoute(Class<? extends Fragment> fragment, String path, boolean requiresLogin){
        return new RouteInfo(fragment, path, requiresLogin);
    }

    /**
     * A route without a fragment class, so getFragmentClass returns null for its key.
     */
    public RouteInfo createRoute(String path, boolean requiresLogin, boolean noTitle){
        return new RouteInfo(path, requiresLogin, noTitle);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the PageRouter that
     * created it. Its public fields are read directly, as getFragmentClass does with
     * fragmentClass.
     */
    public class RouteInfo {
        public Class<? extends Fragment> fragmentClass;
        public boolean requiresLogin;
        public String path;
        public boolean noTitle;

        /**
         * Fragment constructor; noTitle stays false.
         */
        public RouteInfo(Class<? extends Fragment> fragmentClass, String path, boolean requiresLogin) {
            this.fragmentClass = fragmentClass;
            this.path = path;
            this.requiresLogin = requiresLogin;
        }

        /**
         * Path-only constructor; fragmentClass stays null.
         */
        public RouteInfo(String path, boolean requiresLogin, boolean noTitle) {
            this.path = path;
            this.requiresLogin = requiresLogin;
            this.noTitle = noTitle;
        }
    }
}
