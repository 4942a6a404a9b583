/*
 * Loads the three-level region tree (province, city, district) and the user's saved addresses. It
 * also sends create, update, set-default and delete requests for addresses, and passes each result
 * to the AreaView. loadAreas stores the parsed tree in areasBean. getAreaNames, getAreaCodes and
 * findAreaPosition all read that field, so they need a successful loadAreas first; before that the
 * field is null. Each write request checks the network first. When offline it shows the
 * "noconnected" toast and returns without calling the view.
 */
package com.galdaria.xcx.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.contract.AreaView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.ares.AreaModel;
import com.galdaria.xcx.model.ares.AreasBean;
import com.galdaria.xcx.model.ares.CityModel;
import com.galdaria.xcx.model.ares.ProvinceModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.NetworkUtils;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址相关业务
 */
public class AddressPresenter extends BasePrestener<AreaView> {
    /**
     * Parsed region tree plus the picker name lists. It is assigned only in the success path of
     * loadAreas and stays null until then.
     */
    private AreasBean areasBean;

    /**
     * Requests "area_GetArea", parses the response's "areas" array into provinces, and flattens it
     * into picker lists inside map. It stores the result, then shows it. A failed request leaves
     * the field and the view untouched.
     */
    public void loadAreas() {
        Map<String, String> params = ApiRouter.getInstance().buildParams("area_GetArea");
        ApiRepository.getApi().requestJson(params)
                .map(response -> {
                    // Gson needs the TypeToken subclass to keep the generic List<ProvinceModel>
                    // element type at runtime. The presenter argument is not stored by the token.
                    List<ProvinceModel> areas = new Gson().fromJson(response.getAsJsonArray("areas"),
                            new ProvinceListTypeToken(this).getType());
                    return buildAreasBean(areas);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(areasBean -> {
                    // Assigned before showAreas so that lookups the view triggers while displaying
                    // the areas already find the tree.
                    this.areasBean = areasBean;
                    getView().showAreas(areasBean);
                }, throwable -> {
                });
    }

    /**
     * Fetches the current user's addresses and hands the response's info list straight to the
     * view.
     */
    public void loadAddressList() {
        Map<String, String> params = ApiRouter.getInstance().buildParams("user_AddressList", getUid());
        ApiRepository.getApi().getAddressList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<BaseModel<List<AddressModel>>>() {
                    @Override
                    public void onData(BaseModel<List<AddressModel>> response) {
                        getView().showAddresses(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        // Tracks the subscription in the inherited compositeDisposable.
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * p, c and d index the province list, that province's cities and that city's districts,
     * matching the picker positions built by buildAreasBean. For example, (0, 1, 2) yields the
     * names of province 0, its city 1 and that city's district 2. Out-of-range indexes throw
     * IndexOutOfBoundsException, and a call before loadAreas succeeds throws NullPointerException.
     */
    public String[] getAreaNames(int p, int c, int d) {
        String areaProvinceName = areasBean.getProvinceModelList().get(p).getName();
        String areaCityName = areasBean.getProvinceModelList().get(p).getCity().get(c).getName();
        String areaDistrictName = areasBean.getProvinceModelList().get(p).getCity().get(c).getArea().get(d).getName();
        return new String[]{areaProvinceName, areaCityName, areaDistrictName};
    }

    /**
     * Uses the same index path as getAreaNames, but returns identifiers of the selected district
     * rather than names.
     */
    public String[] getAreaCodes(int p, int c, int d) {
        String areaCode = areasBean.getProvinceModelList()
                .get(p).getCity()
                .get(c).getArea()
                .get(d).getCodel();
        String areaSid = areasBean.getProvinceModelList()
                .get(p).getCity()
                .get(c).getArea()
                .get(d).getId();
        // Order is id first, then the value of getCodel, so callers must read index 0 as the id.
        return new String[]{areaSid, areaCode};
    }

    /**
     * Builds lists parallel to the province list. option2Items.get(i) holds the city names of
     * province i. option3Items.get(i).get(j) holds the district names of city j in province i. For
     * example, a first province with 3 cities gives option2Items.get(0).size() == 3 and
     * option3Items.get(0).size() == 3.
     */
    private AreasBean buildAreasBean(List<ProvinceModel> areas) {
        List<List<String>> option2Items = new ArrayList<>();
        List<List<List<String>>> option3Items = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            List<String> cityObj = new ArrayList<>();
            List<List<String>> areaObj = new ArrayList<>();
            for (int j = 0; j < areas.get(i).getCity().size(); j++) {
                List<String> dls = new ArrayList<>();
                cityObj.add(areas.get(i).getCity().get(j).getName());
                for (int k = 0; k < areas.get(i).getCity().get(j).getArea().size(); k++) {
                    dls.add(areas.get(i).getCity().get(j).getArea().get(k).getName());
                }
                // One list is added per city even when it has no districts, which keeps the j
                // index aligned with the city list.
                areaObj.add(dls);
            }
            option2Items.add(cityObj);
            option3Items.add(areaObj);
        }
        return new AreasBean(areas, option2Items, option3Items);
    }

    /**
     * Scans every district in the stored tree on the io scheduler. Each district whose id parses
     * to areaId appends its province, city and district indexes, and the flat list is delivered to
     * showIds on the main thread. One match gives [i, j, k] and no match gives an empty list.
     */
    public void findAreaPosition(int areaId) {
        Observable.create((ObservableOnSubscribe<List<Integer>>) emitter -> {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < areasBean.getProvinceModelList().size(); i++) {
                ProvinceModel province = areasBean.getProvinceModelList().get(i);
                for (int j = 0; j < province.getCity().size(); j++) {
                    for (int k = 0; k < province.getCity().get(j).getArea().size(); k++) {
                        int sid = DensityUtils.parseInt(province.getCity().get(j).getArea().get(k).getId());
                        if (sid == areaId) {
                            ids.add(i);
                            ids.add(j);
                            ids.add(k);
                        }
                    }
                }
            }
            // The scan does not stop at the first hit, so two districts with the same id would
            // produce six entries.
            emitter.onNext(ids);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integers -> getView().showIds(integers), throwable -> {
                });
    }

    /**
     * Sends the new address fields in this positional order through buildParams. The response's
     * "code" goes to showCityOne with an empty message.
     */
    public void createAddress(String userName, String mobile, String sProvince, String sCity, String sArea,
                              String address, String postal, String defaultAddr) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("user_CreateAddress", getUid(),
                userName, mobile, sProvince, sCity, sArea, address, postal, defaultAddr);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(object -> {
                    // Only the numeric "code" field is read from the response.
                    int code = object.get("code").getAsInt();
                    getView().showCityOne(code, "");
                }, throwable -> {});

    }

    /**
     * position is not sent to the server. It is passed back unchanged to showAreaTwo so the view
     * can update that row.
     */
    public void setDefaultAddress(String mAddressId, String sPosition, int position) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("user_UpdateAddress_default", getUid(), mAddressId, sPosition);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(object -> {
                    int code = object.get("code").getAsInt();
                    getView().showAreaTwo(code, "", position);
                }, throwable -> {});
    }

    /**
     * The request carries only the address id, with no user id. position is echoed to showCityTwo.
     */
    public void deleteAddress(String mAddressId, int position) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("user_DelAddress", mAddressId);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(object -> {
                    int code = object.get("code").getAsInt();
                    getView().showCityTwo(code, "", position);
                }, throwable -> {});
    }

    /**
     * addressId precedes the user id in the params, unlike createAddress. The result code goes to
     * showAreaOne.
     */
    public void updateAddress(String addressId, String userName, String mobile, String sProvince,
                              String sCity, String sArea, String address, String postal, String defaultAddr) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("user_UpdateAddress", addressId, getUid(),
                userName, mobile, sProvince, sCity, sArea, address, postal, defaultAddr);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(object -> {
                    int code = object.get("code").getAsInt();
                    getView().showAreaOne(code, "");
                }, throwable -> {});

    }
}
