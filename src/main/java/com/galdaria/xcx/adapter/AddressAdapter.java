/*
 * Binds address entries to list rows in one of two layouts, chosen by mode. Mode 1 shows name,
 * phone and full address in a SuperTextView, with a default-address check and delete and edit
 * buttons. Any other mode shows the same text with a radio button. Taps on these views go to the
 * adapter's child-click listener.
 */
package com.galdaria.xcx.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.goods.AddressModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    public int selectedPosition = -1;
    private int mode;

    public AddressAdapter(int layoutResId, int mode, List<AddressModel> data) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {

        String namePhone = item.getConsigner() + ", " + item.getPhone();
        String address = item.getProvince() + " " + item.getCity() + " " + item.getDistrict() + " " + item.getAddress();

        if (mode == 1) {

            SuperTextView addressInfoTv = helper.getView(R.id.addressInfoTv);
            addressInfoTv.setLeftTopString(namePhone).setLeftBottomString(address);

            SuperTextView defaultCheck = helper.getView(R.id.defaultCheck);
            if (item.getIs_default() == 1) {

                defaultCheck.setLeftIcon(R.drawable.check_select);
                // Records the layout position of a default row as it is bound, so the value stays
                // -1 until such a row is bound; with several default rows, it holds the last one
                // bound.
                selectedPosition = helper.getLayoutPosition();

            } else {

                defaultCheck.setLeftIcon(R.drawable.check_normal);
            }

            helper.addOnClickListener(R.id.defaultCheck);
            helper.addOnClickListener(R.id.deleAddress);
            helper.addOnClickListener(R.id.editAddress);

        } else {

            helper.addOnClickListener(R.id.radioButton);

            helper.setText(R.id.addressNamePhone, namePhone);
            helper.setText(R.id.addressInfos, address);
        }
    }
}
