/*
 * Renders an HTML string in a Browser view. newInstance stores the markup under "content",
 * onAttach copies it into htmlContent, and onCreateView loads it into the view once the layout is
 * inflated.
 */
package com.galdaria.xcx.view.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

@Route(path = "/fragment/GoodsDetailWebViewFragment")
public class GoodsDetailWebFragment extends Fragment {
    private Browser webView;

    @Autowired
    String htmlContent;

    public static Fragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Fragment fragment = new GoodsDetailWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites htmlContent with the "content" argument, so the value given to newInstance is
        // what gets rendered.
        htmlContent = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_destript, container, false);
        webView = view.findViewById(R.id.webview);
        // Passes null for both the base URL and the history URL, so the markup is loaded as data
        // rather than fetched from an address.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        return view;
    }
}
