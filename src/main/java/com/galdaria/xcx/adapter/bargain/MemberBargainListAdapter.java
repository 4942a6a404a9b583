/*
 * Binds member bargain rows: name, shopping deadline, cover image, the original, current and
 * lowest prices, the help count, and an activity-state label. The label is derived from times and
 * prices through AppContext.getActivityStatus and formatted into the activity_state string.
 */
package com.galdaria.xcx.adapter.bargain;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Binds member bargain entries; the state label comes from the key returned by
 * AppContext.getActivityStatus.
 */
public class MemberBargainListAdapter extends BaseQuickAdapter<BargainInfoModel, BaseViewHolder> {
    public MemberBargainListAdapter(int layoutResId, List<BargainInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainInfoModel item) {
        SuperTextView bargainInfoView = helper.getView(R.id.bargainInfoView);
        bargainInfoView.setLeftString(String.format(mContext.getString(R.string.shopping_deadline),
                item.getConsumptiontime())).setLeftTopString(item.getBargain_name());
        GlideApp.with(mContext)
                .load(item.getPic().getImg_cover())
                .centerCrop()
                .into(bargainInfoView.getLeftIconIV());
        ((CommonTextView) helper.getView(R.id.originalPrice)).setCenterTopTextString(item.getOriginal_price());
        ((CommonTextView) helper.getView(R.id.currentPrice)).setCenterTopTextString(item.getCurrent_price());
        ((CommonTextView) helper.getView(R.id.miniPrice)).setCenterTopTextString(item.getLowest_price());
        ((CommonTextView) helper.getView(R.id.helpBargain)).setCenterTopTextString(item.getHelp());

        // The prices are parsed with DensityUtils.parseFloat before being passed on.
        Map<String, Integer> map=AppContext.getActivityStatus(item.getConsumption_time(), item.getEnd_time(), DensityUtils.parseFloat(item.getCurrent_price()), DensityUtils.parseFloat(item.getLowest_price()));
        // buttonState ends up as the last key the map's iterator yields. With one entry that is
        // its only key; with an empty map it stays null, which String.format prints as null.
        String buttonState=null;
        Iterator iterator=map.keySet().iterator();
        while (iterator.hasNext())
            buttonState= (String) iterator.next();
        helper.setText(R.id.activityState, String.format(mContext.getString(R.string.activity_state), buttonState));
    }
}
