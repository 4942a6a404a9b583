/*
 * Binds appointment entries to rows that show a centered name and a rounded-corner image loaded
 * from the item's getImg() value.
 */
package com.galdaria.xcx.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentModel, BaseViewHolder> {


    public AppointmentAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentModel item) {

        helper.setText(R.id.name, item.getName());

        TextView name = helper.getView(R.id.name);

        // Gravity is set on every bind, so each recycled row gets centered text whatever its
        // layout declares.
        name.setGravity(Gravity.CENTER);

        ImageView img = helper.getView(R.id.image);

        // No placeholder is set for this load, and the corners use an 8 dp radius converted to
        // pixels.
        GlideApp.with(mContext)
                .asDrawable()
                .load(item.getImg())
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(8.0F), 0))
                .into(img);
    }
}
