/*
 * Binds views from the goods detail layout (`source`) into fields of a `GoodsDetailFragment`, and
 * routes taps to its handlers. The constructor looks up each required view and attaches debounced
 * click listeners that call `share`, `pay`, `showAddShoppingCar` or `onViewClicked` on the target.
 * The clickable views are also kept in this object's own fields, so `unbind` can detach their
 * listeners later. The constructor binds once. `unbind` clears everything once; a second call
 * throws.
 */
package com.galdaria.xcx.view.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.widget.DividerLinearLayout;
import com.galdaria.xcx.widget.draglayout.DragScrollDetailsLayout;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by `unbind`, which is how a
   * repeated `unbind` call is detected.
   */
  private GoodsDetailFragment target;

  /**
   * Clickable views kept here so `unbind` can remove their listeners. The add-to-cart view and the
   * home view have no field on the target, so these are the only references to them.
   */
  private View shareView;

  private View followView;

  private View payView;

  private View shoppingCartView;

  private View addCarView;

  private View homeView;

  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail. The quoted description
    // names the field in the resulting error.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultipleStatusView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsDetailPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsSale = Utils.findRequiredViewAsType(source, R.id.goodsDetailSale, "field 'mGoodsSale'", TextView.class);
    target.mGoodsDescript = Utils.findRequiredViewAsType(source, R.id.goodsDetailDescript, "field 'mGoodsDescript'", TextView.class);
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introductionView, "field 'introductionView'", TextView.class);
    View view;
    // This view is both stored on the target and wired to a method, so it is found as a plain
    // `View` first and then cast for the field.
    view = Utils.findRequiredView(source, R.id.goodsDetailShare, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.goodsDetailShare, "field 'mShare'", TextView.class);
    shareView = view;
    // Debounced listeners drop rapid repeated taps. This stops a double tap from sharing or paying
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    // Follow, shopping cart and home all route to the same `onViewClicked(View)`. That method must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollowTv' and method 'onViewClicked'");
    target.mFollowTv = Utils.castView(view, R.id.follow, "field 'mFollowTv'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'mConfirmOrder' and method 'pay'");
    target.mConfirmOrder = Utils.castView(view, R.id.pay, "field 'mConfirmOrder'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.routerShoppingCart, "field 'routerShoppingCart' and method 'onViewClicked'");
    target.routerShoppingCart = Utils.castView(view, R.id.routerShoppingCart, "field 'routerShoppingCart'", TextView.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.dragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.dragScrollDetailsLayout, "field 'dragScrollDetailsLayout'", DragScrollDetailsLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", DividerLinearLayout.class);
    // Bound only for its click. No target field is assigned, so the view lives only in
    // `addCarView`.
    view = Utils.findRequiredView(source, R.id.addCarTv, "method 'showAddShoppingCar'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddShoppingCar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.routerHome, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls `this.target` before clearing anything. A second call therefore hits the null check and
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the fragment no longer refers to views
    // after unbinding.
    target.mStateView = null;
    target.mBanner = null;
    target.mGoodsPrice = null;
    target.mGoodsSale = null;
    target.mGoodsDescript = null;
    target.introductionView = null;
    target.mShare = null;
    target.actionLayout = null;
    target.mFollowTv = null;
    target.mConfirmOrder = null;
    target.routerShoppingCart = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.dragScrollDetailsLayout = null;
    target.bottomLayout = null;

    // Each listener holds the target, so it is removed before the view reference is dropped.
    shareView.setOnClickListener(null);
    shareView = null;
    followView.setOnClickListener(null);
    followView = null;
    payView.setOnClickListener(null);
    payView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
