/*
 * View callbacks that receive a coupon list and two integer counts, passed as used and exchanged.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.CouponModel;

import java.util.List;

public interface CouponView2 extends BaseView {
    void showCoupons(List<CouponModel> couponModelList);

    void showCouponCount(int used,int exchanged);
}
