/*
 * Connects ProductGoodsListFragment to its layout. The constructor looks up the grid and the
 * status view and stores them in the fragment's fields. It also attaches debounced click handlers
 * to the category icon and the search text, which forward to onPopupGoodsCategory and searchClick.
 * unbind reverses all of this. Because initView dereferences mRecyclerView and mStateView, binding
 * has to happen before it runs.
 */
package com.galdaria.xcx.view.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class ProductGoodsListFragment_ViewBinding implements Unbinder {
  private ProductGoodsListFragment target;

  /**
   * Kept so unbind can detach the click listener it added.
   */
  private View viewGoodsClassImg;

  private View viewGoodsSearchTv;

  public ProductGoodsListFragment_ViewBinding(final ProductGoodsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the view is missing or of
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.goodsClassImg, "method 'onPopupGoodsCategory'");
    viewGoodsClassImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopupGoodsCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsSearchTv, "method 'searchClick'");
    viewGoodsSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductGoodsListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateView = null;

    // Removing the listeners stops stale clicks from reaching a fragment whose bindings are
    // cleared.
    viewGoodsClassImg.setOnClickListener(null);
    viewGoodsClassImg = null;
    viewGoodsSearchTv.setOnClickListener(null);
    viewGoodsSearchTv = null;
  }
}
