/*
 * Pager adapter with one page per product: getCount is the list size, each page is a
 * ProductListFragment made from that product's id, and its tab title is the product's name. The
 * list passed in is read directly on every call.
 */
package com.galdaria.xcx.adapter.product;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdaria.xcx.model.product.ProductModel;
import com.galdaria.xcx.view.product.ProductListFragment;

import java.util.List;

/**
 * 描述: 商品 Pager视图适配器
 */
public class ProductPagerAdapter extends FragmentStatePagerAdapter {
    private List<ProductModel> products;

    public ProductPagerAdapter(FragmentManager fm, List<ProductModel> products) {
        // Delegates to the single-argument constructor, then keeps the product list.
        this(fm);
        this.products = products;
    }

    public ProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made each time the pager asks; the state pager adapter asks only for
        // pages it does not already hold.
        return ProductListFragment.newInstance(products.get(position).getId());
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return products.get(position).getName();
    }
}
