/*
 * Builds the user-center page. It parses the "Index_ucenter" widgets, combines them with the
 * privacy-protocol links and, when a user id exists, the user's personal counters, then appends
 * fixed menu rows before showing everything on the HomeView. loadUserCenter writes both
 * privacyProtocol and personalInfo as side effects of its zip steps. clearPersonalInfo resets the
 * counters without any request.
 */
package com.galdaria.xcx.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.contract.HomeView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.Info;
import com.galdaria.xcx.model.PersonalInfo;
import com.galdaria.xcx.model.PrivacyProtocolModel;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.model.WidgetType;
import com.galdaria.xcx.model.widget.MemberInfoModel;
import com.galdaria.xcx.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户中心Presenter
 */
public class UserCenterPresenter extends BasePrestener<HomeView> {
    /**
     * The logged-in user's counters from user_Index; null when logged out.
     */
    private PersonalInfo personalInfo;
    /**
     * Last privacy-protocol result seen by loadUserCenter. It is public and overwritten on each
     * successful combine.
     */
    public PrivacyProtocolModel privacyProtocol;

    /**
     * Unlike the home page parser, this reads "all_data" at the top level of the response, not
     * under "info". It starts from an empty Info, so only allData is filled. Widgets that
     * WidgetType maps to null are skipped.
     */
    private Observable<Info> fetchUserCenterInfo() {
        Map<String, String> params = ApiRouter.getInstance().buildParams("Index_ucenter");
        return ApiRepository.getApi().requestJson(params)
                .map(response -> {
                    Info info = new Info();
                    List<WidgetInfo> widgets = new ArrayList<>();
                    JsonArray array = response.getAsJsonArray("all_data");
                    for (JsonElement element : array) {
                        JsonObject dataObj = element.getAsJsonObject();
                        String type = dataObj.get("type").getAsString();
                        WidgetInfo widget = WidgetType.newInstance()
                                .calculateLayoutParams(WidgetType.newInstance().widgetInfo(type, element.toString()));
                        if (widget != null)
                            widgets.add(widget);
                    }
                    info.setAllData(widgets);
                    return info;
                });
    }

    public void clearPersonalInfo() {
        personalInfo = null;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    /**
     * The uid is checked twice: once inside the combine step for the menu rows, and once below to
     * decide whether to fetch personal info.
     */
    public void loadUserCenter() {
        Observable<Info> userInfo = fetchUserCenterInfo();
        Observable<PrivacyProtocolModel> protocolInfo = ApiRepository.getInstance().getPrivacyProtocol();
        Observable<Map<String, List>> observable = ApiRepository.getInstance().getHomeWidgets(userInfo)
                .zipWith(protocolInfo, (map, protocolModel) -> {
                    privacyProtocol = protocolModel;
                    List<RecyclerMultiData> m = (List<RecyclerMultiData>) map.get("m");
                    List<WidgetInfo> fragmentData = (List<WidgetInfo>) map.get("fragmentData");
                    // The privacy and agreement rows are added together, and only when both URLs
                    // are non-empty. They use view type 26 and are told apart by their flag.
                    if (!TextUtils.isEmpty(protocolModel.getProtocolUrl()) && !TextUtils.isEmpty(protocolModel.getPrivacyUrl())) {
                        MemberInfoModel privacyModel = new MemberInfoModel();
                        privacyModel.setType("caidan");
                        privacyModel.setFlag("privacy");
                        privacyModel.setName("隐私政策");
                        RecyclerMultiData privacyData = new RecyclerMultiData(26, privacyModel);
                        m.add(privacyData);
                        MemberInfoModel protocolModel1 = new MemberInfoModel();
                        protocolModel1.setType("caidan");
                        protocolModel1.setFlag("protocol");
                        protocolModel1.setName("用户协议");
                        RecyclerMultiData protocolData = new RecyclerMultiData(26, protocolModel1);
                        m.add(protocolData);
                    }
                    // Rows for changing the bound phone and logging out are appended after the
                    // protocol rows, and only for a non-empty uid.
                    if (!TextUtils.isEmpty(getUid())) {
                        MemberInfoModel unbindModel = new MemberInfoModel();
                        unbindModel.setType("caidan");
                        unbindModel.setFlag("unbundlePhone");
                        unbindModel.setName("改绑手机");
                        RecyclerMultiData unbindData = new RecyclerMultiData(26, unbindModel);
                        m.add(unbindData);
                        MemberInfoModel logoutModel = new MemberInfoModel();
                        logoutModel.setType("caidan");
                        logoutModel.setFlag("logout");
                        logoutModel.setName("退出登录");
                        RecyclerMultiData logoutData = new RecyclerMultiData(26, logoutModel);
                        m.add(logoutData);
                    }
                    return map;
                });
        // A logged-in user's order badges come from user_Index, fetched alongside.
        if (!TextUtils.isEmpty(getUid())) {
            // A failed personal-info request is replaced by an empty BaseModel, so it cannot fail
            // the page. personalInfo is then set from that model's info.
            observable = observable.zipWith(ApiRepository.getInstance().getPersonalInfo("user_Index", getUid())
                    .onErrorReturnItem(new BaseModel<>()).compose(RxSchedulers.applySchedulers()), (map, personal) -> {
                personalInfo = personal.getInfo();
                return map;
            });
        }
        // Shows the combined rows and fragment data. Any remaining error calls showHomeLoading
        // instead.
        observable.subscribe(map -> {
            List<RecyclerMultiData> m = (List<RecyclerMultiData>) map.get("m");
            List<WidgetInfo> fragmentData = (List<WidgetInfo>) map.get("fragmentData");
            getView().showHomeWidgets(m, fragmentData);
        }, throwable -> getView().showHomeLoading());
    }
}
