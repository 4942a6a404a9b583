/*
 * Builds one shared Retrofit/OkHttp client and exposes request methods that turn server JSON into
 * model objects as RxJava Observables. initRetrofit must run before any request: it derives the
 * base URL and query parameters from one configured URL, records the app id, and creates the
 * ApiService that each request method reaches through getApi. Most request methods build a
 * parameter map with ApiRouter, call ApiService, then compose RxSchedulers.applySchedulers and
 * ErrorResumeFunction. loadCartOrder and getOrderDetail chain a postage request through
 * getUserFee. The static applyOrderResponse and applyDetailOrderResponse then compute order totals
 * from activities, member rebate, coupons and postage.
 */
package com.galdaria.xcx.api;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galdaria.xcx.api.cache.CacheApi;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.api.interceptor.CacheControlInterceptor;
import com.galdaria.xcx.api.interceptor.HeaderInterceptor;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.Info;
import com.galdaria.xcx.model.PersonalInfo;
import com.galdaria.xcx.model.PrivacyProtocolModel;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.model.WidgetType;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.model.goods.ActivityModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.model.order.DetailOrderInfoModel;
import com.galdaria.xcx.model.order.OkOrderInfosModel;
import com.galdaria.xcx.model.paycontent.PaycontentModel;
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel;
import com.galdaria.xcx.model.widget.SearchModel;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.JsonUtils;
import com.galdaria.xcx.utils.SpUtils;

import dlzh.jinyu151582020.jy.R;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton reached through getInstance; the request methods read the api field, so they only work
 * after initRetrofit has filled it.
 */
public class ApiRepository {

    /**
     * Built by initRetrofit; stays null until then.
     */
    private Retrofit retrofit;
    /**
     * Created from retrofit in initRetrofit; getApi returns this field, so it is null for any call
     * made before initRetrofit.
     */
    private ApiService api;
    /**
     * Disk-backed RxCache provider, created when the instance is constructed rather than in
     * initRetrofit.
     */
    private CacheApi cacheProvider;
    /**
     * Set as a side effect of parseQuery from the "i" query parameter, and later read by
     * pushHuaweiToken to build its URL.
     */
    private String appId;

    {
        // Instance initializer that runs when InstanceHolder first creates the singleton; it reads
        // the cache directory from the context held by AppContext, so that context has to exist
        // before the first getInstance call.
        cacheProvider = new RxCache.Builder().persistence(AppContext.getContext().getCacheDir(), new GsonSpeaker()).using(CacheApi.class);
    }

    private ApiRepository() {
    }

    /**
     * Static shortcut used by every request method; it returns whatever api holds at call time, so
     * calling it before initRetrofit yields null.
     */
    public static ApiService getApi() {
        return getInstance().api;
    }

    /**
     * Configures the whole network stack from one URL: the part up to the last slash becomes the
     * Retrofit base URL, and the query parameters go to HeaderInterceptor. Calling it again
     * replaces retrofit and api, so requests built afterwards use the new client.
     */
    public void initRetrofit(String defaultUrl) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // HTTP response cache under the app cache directory, limited to 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        Cache cache = new Cache(new File(AppContext.getContext().getCacheDir(),"http_cache"),
                50*1024*1024);

        // Cookies are kept in SharedPreferences through PersistentCookieJar, so server sessions
        // survive app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(AppContext.getContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(15L,TimeUnit.SECONDS);
        builder.writeTimeout(15L,TimeUnit.SECONDS);
        builder.cookieJar(cookieJar);
        builder.retryOnConnectionFailure(true);
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request as HeaderInterceptor leaves it, and CacheControlInterceptor runs after
        // logging.
        builder.addInterceptor(new HeaderInterceptor(parseQuery(defaultUrl)));
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new CacheControlInterceptor());

        // Gson converts typed responses, and the RxJava2 adapter lets ApiService methods return
        // Observables.
        retrofit = new Retrofit.Builder().client(builder.build())
                .baseUrl(getParentPath(defaultUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Each request method reaches this proxy through getApi.
        api = retrofit.create(ApiService.class);

    }

    private String getParentPath(String defaultUrl) {
        int index = defaultUrl.lastIndexOf("/");
        return defaultUrl.substring(0,index + 1);
    }

    // Splits the query of the url into a map; the "i" parameter is kept as the app id
    private Map<String,String> parseQuery(String defaultUrl) {
        // With no "?", index is -1 and the whole URL is treated as the query string.
        int index = defaultUrl.lastIndexOf("?");
        String queryString = defaultUrl.substring(index + 1);
        Map<String,String> queries = new HashMap<>();
        // Worked example: "...?i=5&c=entry&x" gives {i=5, c=entry, x=""} and sets appId to "5". A
        // repeated key keeps its last value, and "a=b=c" keeps only "b".
        String[] kvItem = queryString.split("&");
        for(String item:kvItem) {
            String[] kvs = item.split("=");
            if(kvs[0].equals("i")){
                appId = kvs[1];
            }
            // String.split drops trailing empty strings, so "a=" also splits to one element and is
            // stored with an empty value.
            queries.put(kvs[0],kvs.length == 1?"":kvs[1]);
        }
        return queries;
    }



    /**
     * The RxCache provider created in the instance initializer; it is independent of initRetrofit.
     */
    public CacheApi getCacheProvider() {
        return cacheProvider;
    }

    /**
     * Loads the cart goods for an order confirmation and then attaches postage. No schedulers or
     * error fallback are applied, so the caller decides threading and error handling.
     */
    public Observable<OkOrderInfosModel> loadCartOrder(String shopId, String goodsIds) {
        Map<String,String> params = ApiRouter.getInstance().buildParams("goods_CartGoods",
                shopId,goodsIds,"cart");
        return getApi().getJsonDetail(params).map(baseModel -> {
            String json = baseModel.getInfo().toString();
            return JsonUtils.fromJson(json,OkOrderInfosModel.class);
        }).flatMap(data -> {
            // Builds the goods argument as "id:num," for each line, with a trailing comma; for
            // example, lines (12, 2) and (7, 1) give "12:2,7:1,".
            StringBuffer goods = new StringBuffer();
            for(OkOrderInfosModel.OkOrderInfo orderInfo:data.getInfo()) {
                goods.append(orderInfo.getGoods_id() + ":" + orderInfo.getNum() + ",");
            }
            // The postage request uses the area from the address in the cart response, so that
            // response has to carry an address.
            return ApiRepository.getInstance().getUserFee(data.getAddress().getArea() + "",goods.toString())
                    .map(fee -> {
                        // The parsed postage answer is copied into the order model and read later
                        // by postFee when totals are computed.
                        data.setPostFeeModel(new OkOrderInfosModel.PostFeeModel(fee.code, fee.info, fee.msg));
                        return data;
                    });
        });
    }


     public Observable<List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>>> getGoodsList(Map<String, String> stringStringMap) {
        return getApi().getGoodsDetailList(stringStringMap)
                        .map(BaseModel::getInfo)
                        .compose(RxSchedulers.applySchedulers())
                        .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    /**
     * Returns the raw response without schedulers or an error fallback; the caller supplies the
     * api type.
     */
    public Observable<BaseModel<PersonalInfo>> getPersonalInfo(String apiType, String uId) {
        Map<String, String> params = ApiRouter.getInstance().buildParams(apiType,uId);
        return getApi().getPersonalInfo(params);
    }

    public Observable<BaseModel<BargainOrderModel>> getBargainOrder(Map<String, String> body){
        return getApi().getBargainOrder(body)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }


    /**
     * Loads goods detail and keeps only activities whose is_use is "1".
     */
    public Observable<GoodsDetailInfoModel> getGoodsDetail(String userId, String goodsid) {
        Map<String,String> params = ApiRouter.getInstance().buildParams("goods_detail",userId,goodsid);
        return getApi().getGoodsDetailInfo(params).map(baseModel -> {
            GoodsDetailInfoModel models = baseModel.getInfo();
            if(models.getActivity() != null){
                List<ActivityModel> acttivities = new ArrayList<>();
                for(ActivityModel m:models.getActivity()){
                    if("1".equals(m.getIs_use())) acttivities.add(m);
                }
                // Clears and refills the same list object rather than replacing it, so other
                // holders of that list see the filtered content. A null activity list is left
                // untouched.
                models.getActivity().clear();
                models.getActivity().addAll(acttivities);
            }
            return models;
        })
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }


    public Observable<BaseModel<List<GoodsCaregoryListModel>>> getGoodsCategories(){
        Map<String,String> params = ApiRouter.getInstance().buildParams("goods_CateGoods");
        return getApi().getGoodsCategoryList(params)
                        .compose(RxSchedulers.applySchedulers())
                        .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    public static ApiRepository getInstance() {
        return InstanceHolder.instance;
    }



    /**
     * Postage query for an area and a goods string of the form "id:num", with items separated by
     * commas. It has no schedulers or error fallback because it runs inside the flatMaps of
     * loadCartOrder and getOrderDetail.
     */
    public Observable<ResponseParser.ParsedResponse> getUserFee(String areaId,String goods){
        Map<String,String> params = ApiRouter.getInstance().buildParams("Market_UserFeeAPP",areaId,goods);
        return getApi().requestJson(params).map(ResponseParser::parseResponse);
    }


    /**
     * A response code of 0 yields the address parsed from info.address. Any other code yields an
     * empty AddressModel, so subscribers get an object instead of an error.
     */
    public Observable<AddressModel> getAddress(Map<String, String> addressParams) {
        return getApi().requestJson(addressParams)
                .map(response -> response.get("code").getAsInt() == 0
                        ?JsonUtils.fromJson(response.getAsJsonObject("info").getAsJsonObject("address").toString(),AddressModel.class)
                        : new AddressModel())
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    public Observable<PrivacyProtocolModel> getPrivacyProtocol() {
       // zip subscribes to both requests and emits a single model only after both have answered.
       return Observable.zip(getApi().requestJson(ApiRouter.getInstance().buildParams("APP_getagreement")),
                getApi().requestJson(ApiRouter.getInstance().buildParams("APP_ppolicy")),
                new BiFunction<JsonObject, JsonObject, PrivacyProtocolModel>() {
                    @Override
                    public PrivacyProtocolModel apply(JsonObject proJson, JsonObject priJson) throws Exception {
                        // A code of 1 gives null content; any other code takes msg as the text.
                        // The agreement response fills the service protocol, and the policy
                        // response fills the privacy protocol, which is the first constructor
                        // argument.
                        String serviceProtocolContent = proJson.get("code").getAsInt() != 1 ? proJson.get("msg").getAsString() : null;
                        String privacyProtocolContent = priJson.get("code").getAsInt() != 1 ? priJson.get("msg").getAsString() : null;
                        return new PrivacyProtocolModel(privacyProtocolContent, serviceProtocolContent);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    public Observable<BaseModel<List<PaycontentModel>>> getPaycontents(Map<String, String> body) {
        return getApi().getPaycontentList(body)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    public Observable<List<PaycontentPriceModel>> getPaycontentPrices(String paycontentId) {
        Map<String,String> params = ApiRouter.getInstance().buildParams("paycontent_allprice",paycontentId);
        return getApi().getPaycontentPrices(params).map(BaseModel::getInfo).compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    /**
     * Sends the push token once. A stored code of 200 from an earlier answer short-circuits the
     * call; any other stored code, or a failed request that stored nothing, lets the next call try
     * again.
     */
    public void pushHuaweiToken(String token) {
        if(SpUtils.getInstance().getInt("hw_updata_token") == 200) return;
        Observable.create(
                new ObservableOnSubscribe<JsonObject>() {
                    @Override
                    public void subscribe(ObservableEmitter<JsonObject> emitter) throws Exception {
                        try {
                            // The app id comes from parseQuery, so this depends on initRetrofit
                            // having run first.
                            URL url = new URL(AppContext.getContext().getString(R.string.push_hw_url) + "?appid=" +
                                    appId + "&token=" + token);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setUseCaches(false);
                            StringBuffer result = new StringBuffer();
                            try(InputStream is = connection.getInputStream()) {
                                // Reads the response body in 1024-byte chunks and appends each
                                // decoded chunk.
                                byte[] bytes = new byte[1024];
                                int len;
                                while((len = is.read(bytes))!= -1){
                                    result.append(new String(bytes,0,len));
                                }
                            }

                            emitter.onNext(new JsonParser().parse(result.toString()).getAsJsonObject());
                            emitter.onComplete();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the stack trace is printed, and the error also reaches
                            // the subscriber's error consumer; the stored code stays unchanged.
                            emitter.onError(e);
                        }

                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        int code = jsonObject.get("code").getAsInt();
                        // Whatever code the server returns is stored, and only 200 prevents later
                        // sends.
                        SpUtils.getInstance().putInt("hw_updata_token", code);
                    }
        }, Throwable::printStackTrace);
    }

    public String getAppId() {
        return appId;
    }


    // Totals of a cart order: goods, usable activities (best first), member rebate, usable coupons, postage.
    public static void applyOrderResponse(OkOrderInfosModel order, ResponseParser.OrderResponse response) {
        // Worked example: lines at price "10" × 2 and "5" × 1 give count 3 and goods 25. An
        // activity needing 20 with discount 3 is usable and one needing 30 is not, so
        // activityMoney is 3. A rebate of "9" gives 2.5, stored as "2.50". The subtotal is 25 − 3
        // − 2.5 = 19.5.
        int count = 0;
        double goods = 0;
        for (OkOrderInfosModel.OkOrderInfo info : order.getInfo()) {
            count += info.getNum();
            goods += DensityUtils.parseDouble(info.getPriceModel().getPrice()) * info.getNum();
        }
        order.setGoodsNumbers(count);
        order.setGoodsTotals(goods);
        order.setActivity(usableActivities(order.getActivity(), goods));
        // The activity list is sorted biggest discount first, so index 0 is the only discount
        // applied. usableActivities never returns null, so the isEmpty check is always valid.
        order.setActivityMoney(order.getActivity().isEmpty() ? 0 : order.getActivity().get(0).getDiscount_money());
        double rebate = rebateMoney(goods, response.userRebate);
        // When there is no rebate, userRebate and rebateMoney keep whatever values the order
        // already had.
        if (rebate > 0) {
            order.setUserRebate(response.userRebate);
            order.setRebateMoney(BigDecimal.valueOf(rebate).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        // Coupons are filtered against the pre-discount goods total, and any applied activity
        // excludes coupons whose together is 1.
        order.setCouponModels(usableCoupons(response.coupons, goods, order.getActivityMoney() > 0));
        // Postage is stored separately and is not part of the subtotal.
        order.setTotalPostFee(postFee(order.getPostFeeModel()));
        // Floored at 0 so that discounts larger than the goods total never give a negative
        // subtotal.
        order.setSubTotals(Math.max(0, goods - order.getActivityMoney() - rebate));
    }

    // The same totals for buying one goods directly.
    public static void applyDetailOrderResponse(DetailOrderInfoModel order, ResponseParser.OrderResponse response) {
        // The goods total is unit price × quantity; goodsNumbers is read from the order here and
        // is not recalculated.
        double goods = DensityUtils.parseDouble(order.getPrice()) * order.getGoodsNumbers();
        order.setGoodsTotals(goods);
        order.setActivity(usableActivities(order.getActivity(), goods));
        order.setActivityMoney(order.getActivity().isEmpty() ? 0 : order.getActivity().get(0).getDiscount_money());
        double rebate = rebateMoney(goods, response.userRebate);
        if (rebate > 0) {
            order.setUserRebate(response.userRebate);
            order.setRebateMoney(BigDecimal.valueOf(rebate).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        order.setCouponModels(usableCoupons(response.coupons, goods, order.getActivityMoney() > 0));
        order.setTotalPostFee(postFee(order.getPostFeeModel()));
        order.setSubTotals(Math.max(0, goods - order.getActivityMoney() - rebate));
    }

    // Activities in use whose threshold the goods reach, the biggest discount first.
    private static List<ActivityModel> usableActivities(List<ActivityModel> activities, double goods) {
        List<ActivityModel> usable = new ArrayList<>();
        if (activities != null) {
            for (ActivityModel activity : activities) {
                // The threshold is inclusive: goods exactly equal to satisfy_money qualify.
                if ("1".equals(activity.getIs_use()) && activity.getSatisfy_money() <= goods) usable.add(activity);
            }
        }
        // Sorted in descending order by comparing b to a.
        Collections.sort(usable, (a, b) -> Double.compare(b.getDiscount_money(), a.getDiscount_money()));
        return usable;
    }

    // A rebate of 8.5 means goods cost 8.5/10 of their price; none outside (0, 10).
    private static double rebateMoney(double goods, String userRebate) {
        double rebate = DensityUtils.parseDouble(userRebate);
        // For example, a rebate of 8.5 on goods 100 gives 100 × 1.5 / 10 = 15. A rebate of 0, 10
        // or anything outside that range gives 0.
        return rebate > 0 && rebate < 10 ? goods * (10 - rebate) / 10 : 0;
    }

    // Unused coupons whose threshold the goods reach; a coupon with together 1 is not combined with an activity.
    private static List<CouponModel> usableCoupons(List<CouponModel> coupons, double goods, boolean withActivity) {
        List<CouponModel> usable = new ArrayList<>();
        if (coupons != null) {
            for (CouponModel coupon : coupons) {
                // Only coupons with status 0 are kept, the threshold is inclusive, and a null
                // coupon list gives an empty list.
                if (coupon.getStatus() == 0 && DensityUtils.parseDouble(coupon.getSatisfy_money()) <= goods
                        && !(withActivity && coupon.getTogether() == 1)) usable.add(coupon);
            }
        }
        return usable;
    }

    // Postage answer: code 0 carries the fee in info; code 1 means the area is not delivered to.
    private static double postFee(OkOrderInfosModel.PostFeeModel fee) {
        // A null answer or any code other than 0 gives 0 postage.
        return fee != null && fee.getCode() == 0 ? DensityUtils.parseDouble(fee.getInfo()) : 0;
    }

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, so exactly
     * one ApiRepository is created, and it is created lazily.
     */
    private static class InstanceHolder{
        private static final ApiRepository instance = new ApiRepository();
    }



    public Observable<JsonObject> createOrder(String totalPrice,String brokerage,
                                              String goodsPrice,String scoreText,
                                              String couponText,String goodsNumberText,
                                              String goodsIdsText,
                                              String orderType,String userId,
                                              String shopId,String confirmPay,
                                              String invoice,String vc,String invoiceName,
                                              String invoiceId,String payRemark,String content,
                                              String formId) {
        // Arguments are passed to buildParams in this fixed order, with a literal "1" between
        // invoiceId and payRemark; inserting or reordering a value shifts every later one.
        Map<String,String> params = ApiRouter.getInstance().buildParams("Order_CreateOrder",
                totalPrice,brokerage, goodsPrice,scoreText,couponText,goodsNumberText,
                goodsIdsText,orderType,userId,shopId,confirmPay,invoice,vc,invoiceName,invoiceId,"1"
        ,payRemark,content,formId);
        // The raw JSON is returned without schedulers or an error fallback.
        return getApi().requestJson(params);
    }

    /**
     * Loads a single-goods order and attaches postage the same way loadCartOrder does, without
     * schedulers or an error fallback.
     */
    public Observable<DetailOrderInfoModel> getOrderDetail(String type, String userId, String shopId, String goodsIds) {
        Map<String,String> params = ApiRouter.getInstance().
                buildParams("goods_GetGoods",type,userId,shopId,goodsIds);
        return getApi().getOrderDetailInfo(params).map(BaseModel::getInfo).flatMap(model -> {
            StringBuffer buffer = new StringBuffer();
            // A single item without a trailing comma; for example, goods 42 with quantity 3 gives
            // "42:3".
            buffer.append(model.getGoods_id() + ":" + model.getGoodsNumbers());
            return ApiRepository.getInstance().getUserFee(model.getAddressModel().getArea() + "",buffer.toString())
                    .map(fee -> {
                        model.setPostFeeModel(new OkOrderInfosModel.PostFeeModel(fee.code, fee.info, fee.msg));
                        return model;
                    });
        });
    }

    public Observable<BaseModel<List<CouponModel>>> getCoupons(String goods, int type, String userId) {
        // A type of 1 requests the business coupon list; any other type requests the user coupon
        // list.
        Map<String,String> params = ApiRouter.getInstance()
                .buildParams(type == 1? "Market_BusCoupon":"Market_UserCoupon",userId,goods);
        return getApi().getCouponList(params).compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    public Observable<ResponseParser.ParsedResponse> deleteCart(String userId, String... shopIds) {
        // Joins the ids with commas and no trailing comma; for example, ("3", "8") gives "3,8",
        // and no ids gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < shopIds.length; i ++){
            buffer.append(shopIds[i]);
            if(i < shopIds.length - 1) buffer.append(",");
        }
        Map<String,String> params = ApiRouter.getInstance().buildParams("Cart_DelCart",
                userId,buffer.toString());
        return getApi().requestJson(params).map(ResponseParser::parseResponse).
                compose(RxSchedulers.applySchedulers()).onErrorResumeNext(new ErrorResumeFunction<>());
    }

    /**
     * Splits home widgets into list items and fragment-hosted widgets. Mapping runs on the io
     * scheduler, and the result is delivered on the Android main thread.
     */
    public Observable<Map<String,List>> getHomeWidgets(Observable<Info> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(info -> {
                        List<WidgetInfo> widgets = info.getAllData();
                        ArrayList<RecyclerMultiData> m = new ArrayList<>();
                        List<WidgetInfo> fragmentData = new ArrayList<>();
                        Map<String,List> result = new HashMap<>();
                        // A null widget list gives an empty map with neither the "m" key nor the
                        // "fragmentData" key, so readers must handle missing keys.
                        if(widgets == null) return result;
                        for(WidgetInfo widgetInfo:widgets) {
                            int widget = WidgetType.newInstance().getType(widgetInfo.getType());
                            // The cast assumes every widget of type 22 is a SearchModel; those
                            // with search style 1 go to fragmentData.
                            if(widget == 22
                                    &&
                                    ((SearchModel)widgetInfo).getSearchStyle() == 1
                                    ) {
                                fragmentData.add(widgetInfo);
                            } else if(widget > 0 && (widget != 17
                                    && widget != 14
                                    && widget != 18)) {
                                m.add(new RecyclerMultiData(widget,widgetInfo));
                            } else {
                                fragmentData.add(widgetInfo);
                            }
                        }
                        result.put("m",m);
                        result.put("fragmentData",fragmentData);
                        return result;
                    })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    /**
     * Bargain list for a user and a goods id, with schedulers and the error fallback applied.
     */
    public Observable<BaseModel<List<BargainInfoModel>>> getBargains(String userId,String gid) {
        Map<String,String> params = ApiRouter.getInstance().buildParams("Bargain_Bargain",userId,gid);
        return getApi().getBargainInfos(params).compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

    /**
     * The caller builds the whole parameter map itself.
     */
    public Observable<BaseModel<BargainDetailModel>> getBargainDetail(Map<String,String> params) {
        return getApi().getBargainDetail(params).compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }


    public Observable<JsonObject> wxLogin(Context contex,String code) {
        // Fills the APPID, SECRET and CODE placeholders of the WeChat token URL with the two
        // string resources and the authorization code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code".replace("APPID",
                AppContext.safeString(contex.getResources().getString(R.string.wx_app_id)))
                .replace("SECRET",AppContext.safeString(contex.getResources().getString(R.string.wx_app_secret)))
                .replace("CODE",AppContext.safeString(code));
        // Two sequential requests: the token response supplies access_token and openid for the
        // user info request, and the user info JSON is what gets emitted.
        return getApi().getJsonByUrl(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                        .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                            @Override
                            public ObservableSource<JsonObject> apply(JsonObject josn) throws Exception {
                                // If the token response lacks either field, Gson's get returns
                                // null, and the resulting exception travels as an error to
                                // ErrorResumeFunction.
                                String token = josn.get("access_token").getAsString();
                                String openid = josn.get("openid").getAsString();
                                return getApi().getJsonByUrl("https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openid);
                            }
                        }).compose(RxSchedulers.applySchedulers())
                        .onErrorResumeNext(new ErrorResumeFunction<>());

    }

}
