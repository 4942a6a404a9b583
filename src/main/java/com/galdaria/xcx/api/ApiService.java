/*
 * Declares the Retrofit calls against the server's index.php endpoint, plus a few calls that take
 * their own URL. Most methods take a string map, such as the one ApiRouter.buildParams builds,
 * whose "do" entry picks the server action. GET methods put the map in the query string and POST
 * methods send it as form fields. Because nearly all of them share one path, the method chosen
 * mainly decides how the reply is converted: a BaseModel around one model, around a list, with no
 * type argument, or raw JsonObject.
 */
package com.galdaria.xcx.api;

import com.google.gson.JsonObject;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.model.AppUpdateInfo;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.FollowModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.PersonalInfo;
import com.galdaria.xcx.model.ShoppingCartModel;
import com.galdaria.xcx.model.UserInfo;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;
import com.galdaria.xcx.model.article.ArticleListModel;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.model.distributor.DistributorCashModel;
import com.galdaria.xcx.model.distributor.DistributorMemberInfo;
import com.galdaria.xcx.model.distributor.DistributorOrderInfo;
import com.galdaria.xcx.model.distributor.DistributorSettingModel;
import com.galdaria.xcx.model.distributor.DistributorTeamModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.model.goods.SkuModel;
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel;
import com.galdaria.xcx.model.integral.IntegrayGoodsModel;
import com.galdaria.xcx.model.order.DetailOrderInfoModel;
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel;
import com.galdaria.xcx.model.paycontent.PaycontentModel;
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel;
import com.galdaria.xcx.model.product.ProductModel;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations, and relative paths resolve against
 * the Retrofit base URL. showCode, the first method, is the only one returning a plain Call of the
 * raw body. It sends only the route as "do" and uses "index.php/" with a trailing slash, unlike
 * the rest.
 */
public interface ApiService {
    // ============== GET 请求 ==============

    @GET("index.php/")
    Call<ResponseBody> showCode(@Query("do") String route);

    /**
     * Map entries become query parameters. The type arguments GoodsPicModel and GoodsAttrModel are
     * part of the declared return type, which lets the converter build the picture and attribute
     * objects inside each goods entry.
     */
    @GET("index.php")
    Observable<BaseModel<List<GoodsDetailModel<GoodsPicModel,GoodsAttrModel>>>> getGoodsDetailList(
            @QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseModel<GoodsDetailInfoModel>> getGoodsDetailInfo(
            @QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseModel<List<ArticleClass>>> getArticleClasses(
            @QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseModel<List<GoodsCategory>>> getCategories(
            @QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseModel<ArticleListModel>> getArticleList(
            @QueryMap Map<String, String> params);

    @GET
    Observable<JsonObject> getJsonByUrl(@Url String url);

    /**
     * Untyped counterpart of the GET methods above; a reply carrying code, msg and info can be
     * read with ResponseParser.parseResponse.
     */
    @GET("index.php")
    Observable<JsonObject> getJsonQuery(@QueryMap Map<String, String> params);

    /**
     * Sends a fixed User-Agent header and appends version as a query parameter to the given URL.
     * Unlike the index.php calls, the reply is mapped straight onto AppUpdateInfo with no
     * BaseModel envelope.
     */
    @GET
    @Headers("User-Agent:App android")
    Observable<AppUpdateInfo> getAppUpdateInfo(@Url String url, @Query("version") String version);

    /**
     * The article detail is converted as one object inside BaseModel, not as a list.
     */
    @GET("index.php")
    Observable<BaseModel<ArticleDetailModel>> getArticleDetail(@QueryMap Map<String, String> params);

    // ============== POST 请求 ==============

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<AppointmentModel>> getAppointment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<AppointmentModel>>> getAppointmentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<GoodsCaregoryListModel>>> getGoodsCategoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<FollowModel>>> getFavorites(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<PaycontentModel>>> getPaycontentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<ProductModel>>> getProductList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<PaycontentBuyRecordModel>>> getPaycontentBuyRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<AlbumModel>>> getAlbumList(@FieldMap Map<String, String> params);

    /**
     * Each cart entry carries SkuModel as its type argument, so the SKU data inside each entry is
     * converted too.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<ShoppingCartModel<SkuModel>>>> getCartList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<AddressModel>>> getAddressList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<PaycontentPriceModel>>> getPaycontentPrices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<BargainOrderModel>>> getBargainOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<DistributorCashModel>>> getDistributorCashList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<OrderInfo>>> getOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<BargainInfoModel>>> getBargainInfos(@FieldMap Map<String, String> params);

    /**
     * The element type is the nested BargainInfo class of BargainDetailModel, not the
     * BargainInfoModel used by getBargainInfos above.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<BargainDetailModel.BargainInfo>>> getBargainInfoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<DistributorOrderInfo>>> getDistributorOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<CouponModel>>> getCouponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<List<IntegrayGoodsModel>>> getIntegralGoodsList(@FieldMap Map<String, String> params);

    /**
     * Raw BaseModel with no type argument, for actions whose payload is not needed. This and the
     * following raw-BaseModel methods through checkSms have identical signatures and send whatever
     * "do" the map carries.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> submitAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> submitCreate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> submitDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> submitCancel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> updateMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> sendSms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> claimCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel> checkSms(@FieldMap Map<String, String> params);

    /**
     * Single-item counterpart of getIntegralGoodsList above; the two differ only in converting the
     * payload as one object or as a list.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<IntegrayGoodsModel>> getIntegralGoods(@FieldMap Map<String, String> params);

    /**
     * Login and registration share the payload type UserInfo.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<UserInfo>> mobileLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<UserInfo>> mobileRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<PersonalInfo>> getPersonalInfo(@FieldMap Map<String, String> params);

    /**
     * getOrderInfo and getOrderDetail are declared identically. getOrderDetailInfo below differs
     * only in converting to DetailOrderInfoModel.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<OrderInfo>> getOrderInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<OrderInfo>> getOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<DetailOrderInfoModel>> getOrderDetailInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<DistributorTeamModel>> getDistributorTeam(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<DistributorSettingModel>> getDistributorSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<BargainDetailModel>> getBargainDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<BargainOrderModel>> getBargainOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<BargainIndexModel>> getBargainIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<DistributorMemberInfo>> getDistributorMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<IntegrayGoodsCateModel>> getIntegralCategory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<PaycontentModel>> getPaycontent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<ProductModel>> getProductInfo(@FieldMap Map<String, String> params);

    /**
     * Keeps the BaseModel envelope but leaves the payload as a JsonObject.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseModel<JsonObject>> getJsonDetail(@FieldMap Map<String, String> params);

    /**
     * POST counterpart of getJsonQuery that returns the whole reply untyped, ready for
     * ResponseParser.parseResponse.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<JsonObject> requestJson(@FieldMap Map<String, String> params);
}
