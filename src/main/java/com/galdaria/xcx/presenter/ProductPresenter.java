/*
 * Loads product categories, product pages and single product details, and passes each result to
 * the ProductView as a list. The category list is prefixed with an all-products entry through
 * AllProductInjectFunction. A single product is wrapped in a one-element list so it can reuse
 * showProducts. Every subscription is added to compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.contract.ProductView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.product.ProductModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 产品信息Presenter
 */
public class ProductPresenter extends BasePrestener<ProductView> {

    /**
     * Requests the category list and shows it through showMoreProducts, with the injected entry at
     * index 0.
     */
    public void loadProductClasses() {
        Map<String, String> params = ApiRouter.getInstance().buildParams("product_productClass");
        ApiRepository.getApi().getProductList(params)
                .map(AllProductInjectFunction.INSTANCE)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<ProductModel>>>() {
                    @Override
                    public void onData(BaseModel<List<ProductModel>> response) {
                        getView().showMoreProducts(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * cataId and page are sent as strings in this order. The page contents go to showProducts.
     */
    public void loadProductList(String cataId, String page) {
        Map<String, String> params = ApiRouter.getInstance().buildParams("product_product_list", cataId, page);
        ApiRepository.getApi().getProductList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<ProductModel>>>() {
                    @Override
                    public void onData(BaseModel<List<ProductModel>> response) {
                        getView().showProducts(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Fetches one product by proId. context and statusView are passed to BaseObserver.
     */
    public void loadProductInfo(Context context, MultipleStatusView statusView, String proId) {
        Map<String, String> params = ApiRouter.getInstance().buildParams("product_product_info", proId);
        ApiRepository.getApi().getProductInfo(params)
                .map(response -> {
                    // Wraps the single product so the view receives the same List type as
                    // loadProductList.
                    List<ProductModel> infoList = new ArrayList<>();
                    infoList.add(response.getInfo());
                    return infoList;
                })
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<List<ProductModel>>(context, statusView) {
                    @Override
                    public void onData(List<ProductModel> response) {
                        getView().showProducts(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }
}
