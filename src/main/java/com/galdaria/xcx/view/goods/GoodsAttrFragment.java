/*
 * Shows a goods item's attribute list as a plain vertical list. The list travels through the
 * fragment arguments: newInstance stores it under the "data" key, and onAttach reads it back into
 * attrs before onCreateView hands it to the adapter. Each row is drawn by the inner adapter from
 * one GoodsAttrModel.
 */
package com.galdaria.xcx.view.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 商品参数
 */
public class GoodsAttrFragment extends Fragment {

    /**
     * Filled in onAttach from the arguments, so it is only valid once the fragment has been
     * attached.
     */
    private List<GoodsAttrModel> attrs;

    public static GoodsAttrFragment newInstance(ArrayList<GoodsAttrModel> attrs) {
        GoodsAttrFragment attrFragment = new GoodsAttrFragment();
        Bundle bundle = new Bundle();
        // The key "data" must match the one read in onAttach.
        bundle.putParcelableArrayList("data",attrs);
        attrFragment.setArguments(bundle);
        return attrFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attrs = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recycler_view_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(getContext());
        // The divider is 0.5dp, converted to pixels for the current screen density.
        builder.size(DensityUtils.dp2px(0.5f));
        builder.build().addTo(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter gets the attrs list read in onAttach, so it shows whatever was passed to
        // newInstance.
        recyclerView.setAdapter(new GoodsAttrAdapter(R.layout.item_goods_attribute, attrs));

        return view;
    }

    class GoodsAttrAdapter extends BaseQuickAdapter<GoodsAttrModel, BaseViewHolder> {

        public GoodsAttrAdapter(int layout, List<GoodsAttrModel> data) {
            super(layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAttrModel item) {
            // Joins the two model values with three spaces, so a value of "Color" and a name of
            // "Red" show as "Color   Red".
            helper.setText(R.id.goodsAtrrTv, item.getAttr_value() + "   " + item.getAttr_value_name());
        }
    }
}
