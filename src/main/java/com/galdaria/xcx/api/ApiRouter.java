/*
 * Keeps a fixed table from client action keys to route specs, plus a list of actions that need a
 * logged-in user. Each spec is a comma-separated string: the first token is the server's "do"
 * value and the remaining tokens are parameter names. buildParams looks an action up through
 * getParamNames and pairs the caller's positional strings with those names to build the request
 * map, and requiresLogin checks the login list. Both tables are filled once in the private
 * constructor, and the single instance is created lazily through the holder class on the first
 * getInstance call.
 */
package com.galdaria.xcx.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口路由分发
 */
public class ApiRouter {

    /**
     * Keyed by the client action name, and the first token of the value can differ from the key:
     * "index" sends do=index_modindex and "user_Index" sends do=user_index. Callers must therefore
     * pass the key, not the server action.
     */
    private Map<String, String> routes;

    /**
     * Returns the spec split on commas with no trimming, with index 0 being the "do" value. For
     * "cart" the result is ["Cart_cart", "uid"]. An unknown action gives null, which buildParams
     * passes on.
     */
    public String[] getParamNames(String action) {
        if (routes.containsKey(action)) {
            return routes.get(action).split(",");
        }
        return null;
    }

    /**
     * Holds route keys, not "do" values; contains is a case-sensitive linear search.
     */
    private List<String> loginActions = new ArrayList<>();

    /**
     * Null or empty actions are treated as not needing login. Only keys added in the constructor
     * return true, so a new protected action must be added there as well as to routes.
     */
    public boolean requiresLogin(String action) {
        if (TextUtils.isEmpty(action)) return false;
        return loginActions.contains(action);
    }

    /**
     * Always sets "do" to keys[0] and pairs params[i-1] with keys[i] in order. For example,
     * buildParams("goods_detail", "7", "3") yields {do=goods_GoodsDetail, goods_id=7, uid=3}.
     * Returns null for an unknown action.
     */
    public Map<String, String> buildParams(String action, String... params) {
        String[] keys = getParamNames(action);
        if (keys == null) return null;
        Map<String, String> map = new HashMap<>();
        map.put("do", keys[0]);
        // Parameters are applied only when their count equals the number of names exactly. With
        // one too few, one too many or none, the map holds just "do", so buildParams("cart") gives
        // {do=Cart_cart}.
        if (params != null && params.length >= 1 && keys.length > 1 && keys.length - 1 == params.length) {
            for (int i = 1; i < keys.length; i++) {
                int index = i - 1;
                // Null or empty values are left out, so that field is absent from the request
                // rather than sent blank. Passing "" skips one parameter while keeping the
                // positions of the rest.
                if (!TextUtils.isEmpty(params[index])) {
                    map.put(keys[i], params[index]);
                }
            }
        }
        return map;
    }

    /**
     * Registers every route and login action; nothing else adds to the tables, so they stay fixed
     * after construction.
     */
    private ApiRouter() {
        routes = new HashMap<>();

        routes.put("user_Login", "user_Login,wx_openid,user_headimg,nick_name");
        routes.put("index", "index_modindex");
        routes.put("APP_getagreement", "APP_getagreement");
        routes.put("APP_ppolicy", "APP_ppolicy");
        routes.put("cart", "Cart_cart,uid");

        routes.put("article_info", "Article_ArticleInfo,article_id");
        routes.put("article", "Article_Article,class_id");
        routes.put("article_class", "Article_ArticleClass");

        // Same spec as "index_form" below, so both keys send an identical request.
        routes.put("form", "index_form,id");
        routes.put("power", "index_power,id");

        routes.put("goods_GetCate", "goods_GetCate");
        routes.put("goods_CateGoods", "goods_CateGoods");
        routes.put("goods_GoodsList", "goods_GoodsList,cate_id,keywords,order,by,isnew,ishot,isrecommand");
        routes.put("goods_detail", "goods_GoodsDetail,goods_id,uid");

        routes.put("goods_GetGoods", "goods_GetGoods,uid,goods_id,total,sku_id");
        routes.put("user_GetFavorites", "user_GetFavorites,uid");
        routes.put("goods_DelFavorites", "goods_DelFavorites,log_id");
        routes.put("goods_Favorites", "goods_Favorites,uid,fav_id,log_price");
        routes.put("Cart_AddCart", "Cart_AddCart,buyer_id,num,goods_name,goods_id,sku_id,goods_images");
        routes.put("Cart_DelCart", "Cart_DelCart,uid,cart_id");
        routes.put("Cart_cartNum", "Cart_cartNum,uid,cart_id,num");
        routes.put("Market_UserFeeAPP", "Market_UserFeeAPP,area_id,arr_fee");
        routes.put("goods_CartGoods", "goods_CartGoods,uid,cart_id,type");

        // Callers must supply all twenty values in this order, or buildParams drops every
        // parameter and sends only the "do" value.
        routes.put("Order_CreateOrder", "Order_CreateOrder,consigner,phone,address,area,province,city,district,rebate_money,order_money,shipping_money,pay_money,sku_id,buyer_message,user_name,buyer_id,mailing_type,coupon_id,coupon_money,discount_money");
        routes.put("user_AddressList", "user_AddressList,uid");
        routes.put("area_GetArea", "area_GetArea");
        routes.put("user_CreateAddress", "user_CreateAddress,uid,consigner,phone,province,city,area,address,areaid,datavalue");
        // Reuses the user_UpdateAddress action with only uid, id and is_default. Its order is
        // uid,id, while the full update key below starts with id,uid.
        routes.put("user_UpdateAddress_default", "user_UpdateAddress,uid,id,is_default");
        routes.put("user_DelAddress", "user_DelAddress,id");
        routes.put("user_UpdateAddress", "user_UpdateAddress,id,uid,consigner,phone,province,city,area,address,areaid,datavalue");
        routes.put("user_MobileLogin", "user_MobileLogin,mobile,password,code");
        routes.put("user_BindMobile", "user_BindMobile,mobile,vcode,uid");
        routes.put("Market_BusCoupon", "Market_BusCoupon,page,user_id");
        routes.put("Market_UserCoupon", "Market_UserCoupon,page,user_id");
        routes.put("Market_GetCoupon", "Market_GetCoupon,coupon_id,end_time,user_id");
        routes.put("user_Mobileregister", "user_Mobileregister,mobile,password,vcode,pid");
        routes.put("user_updateMobile", "user_updateMobile,omobile,nmobile,vcode");
        routes.put("sms_send_sms", "sms_send_sms,device_type,mobile,type");
        routes.put("sms_check_sms", "sms_check_sms,mobile,vcode");
        routes.put("user_updatepassword", "user_updatepassword,mobile,npassword,vcode");

        /**
         * 订单
         */
        routes.put("Order_OrderList", "Order_OrderList,uid,status,page");
        routes.put("Order_GetOrder", "Order_GetOrder,buyer_id,order_id"); // 订单信息
        routes.put("Order_CancelOrder", "Order_CancelOrder,buyer_id,order_id,cancel_text"); // 取消订单
        routes.put("Order_DelOrder", "Order_DelOrder,buyer_id,order_id"); // 删除订单
        routes.put("order_RefundOrder", "order_RefundOrder,buyer_id,order_id"); // 退款
        routes.put("order_SignOrder", "order_SignOrder,buyer_id,order_id"); // 确认收货
        routes.put("pay_OrderInfo", "pay_OrderInfo,order_id"); // 支付订单信息

        routes.put("user_Index", "user_index,uid");
        routes.put("user_About", "user_About,user_id");
        routes.put("pay_ali_pay", "pay_ali_pay,order_type");
        routes.put("pay_wx_pay", "pay_wx_pay,order_type");

        /**
         * 砍价
         */
        routes.put("Bargain_BarIndex", "Bargain_BarIndex"); // 砍价首页
        routes.put("Bargain_Bargain", "Bargain_Bargain,type,class_id,page"); // 砍价
        routes.put("Bargain_MyBargain", "Bargain_MyBargain,user_id,page"); // 我的砍价
        routes.put("Bargain_OrderList", "Bargain_OrderList,uid,status,mtype,page"); // 砍价订单列表
        routes.put("Bargain_CancelOrder", "Bargain_CancelOrder,buyer_id,order_id,cancel_text"); // 取消订单
        routes.put("Bargain_GetOrder", "Bargain_GetOrder,buyer_id,order_id"); // 订单详情
        routes.put("Bargain_GoodsInfo", "Bargain_GoodsInfo,id");
        routes.put("Bargain_BargainCreate", "Bargain_BargainCreate,user_id,bargain_id"); // 砍价创建
        routes.put("Bargain_BargainInfo", "Bargain_BargainInfo,user_id,id"); // 砍价信息
        routes.put("Bargain_BargainRecord", "Bargain_BargainRecord,iInitiated_id"); // 砍价记录
        routes.put("Bargain_CreateOrder", "Bargain_CreateOrder,uid,consigner,phone,area,address,province,city,district,order_money,pay_money,total,user_name,buyer_id,mch_id,activity_order_type,bargain_id,buyer_message"); // 砍价订单创建
        routes.put("Bargain_OrderInfo", "Bargain_OrderInfo,order_id"); // 砍价订单信息

        routes.put("Index_ucenter", "Index_ucenter");

        routes.put("Area_UserAddress", "Area_UserAddress,uid");

        routes.put("product_product_list", "product_product_list,class_id,page");
        routes.put("product_productClass", "product_productClass");
        routes.put("product_product_info", "product_product_info,id");

        routes.put("index_form", "index_form,id");

        routes.put("Market_booklist", "Market_booklist,page");
        routes.put("Market_bookinfo", "Market_bookinfo,id");

        routes.put("Album_AlbumImages", "Album_AlbumImages");
        routes.put("Album_Album", "Album_Album,group_id,page");

        routes.put("paycontent_paycontentClass", "paycontent_paycontentClass");
        routes.put("paycontent_paycontent_list", "paycontent_paycontent_list,uid,class_id,page");
        routes.put("paycontent_paycontent_info", "paycontent_paycontent_info,id,uid");
        routes.put("paycontent_samegroup", "paycontent_samegroup,id,uid,page");
        routes.put("paycontent_allprice", "paycontent_allprice,id");
        routes.put("paycontent_checkuser", "paycontent_checkuser,uid");
        routes.put("paycontent_dolike", "paycontent_dolike,id,uid");
        routes.put("paycontent_uinfo", "paycontent_uinfo,uid");
        routes.put("paycontent_order", "paycontent_order,uid");
        routes.put("paycontent_likes", "paycontent_likes,uid");

        routes.put("Distribe_shareSetting", "Distribe_shareSetting");
        routes.put("Distribe_userinfo", "Distribe_userinfo,uid");
        routes.put("Distribe_join", "Distribe_join,name,mobile,agree,user_id");
        routes.put("Distribe_addCash", "Distribe_addCash,price,pay_type,name,mobile,bank_name,user_id");
        routes.put("Distribe_CashList", "Distribe_CashList,status,uid");
        routes.put("Distribe_shareOrder", "Distribe_shareOrder,status,uid");
        routes.put("Distribe_myteam", "Distribe_myteam,status,uid");
        routes.put("Distribe_getAPPShareCode", "Distribe_getAPPShareCode,uid"); // 分享码

        // 积分兑换
        routes.put("Integral_goodscate", "Integral_goodscate,uid");
        routes.put("Integral_goodslist", "Integral_goodslist,class_id,page");
        routes.put("Integral_goodsinfo", "Integral_goodsinfo,id,uid");
        routes.put("Integral_createorder", "Integral_createorder,goods_id,type_lxm,receiver_mobile,receiver_area,receiver_address,receiver_name,uid");


        // Each entry must match a routes key exactly, and user_Login itself is listed too.
        loginActions.add("user_Login");
        loginActions.add("Cart_AddCart");
        loginActions.add("Cart_DelCart");
        loginActions.add("Cart_cartNum");
        loginActions.add("Order_CreateOrder");
        loginActions.add("user_CreateAddress");
        loginActions.add("user_UpdateAddress_default");
        loginActions.add("user_DelAddress");
        loginActions.add("user_UpdateAddress");
        loginActions.add("goods_DelFavorites");
        loginActions.add("goods_Favorites");
        loginActions.add("user_Index");
        loginActions.add("pay_ali_pay");
        loginActions.add("pay_wx_pay");
    }

    /**
     * The JVM initializes the holder class on first access and serializes that initialization, so
     * concurrent getInstance calls share one instance without locking.
     */
    private static class InstanceHolder {
        private static final ApiRouter instance = new ApiRouter();
    }

    public static ApiRouter getInstance() {
        return InstanceHolder.instance;
    }
}
