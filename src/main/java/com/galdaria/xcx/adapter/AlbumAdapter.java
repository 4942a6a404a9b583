/*
 * Binds album entries to rows with a rounded-corner image and reads the picture from a different
 * place depending on mode.
 */
package com.galdaria.xcx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    private int mode;

    public AlbumAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {

        String imgUrl = null;

        switch (mode) {

            // Mode 1 shows the group name and takes the cover from the nested pic, leaving imgUrl
            // null when pic is missing.
            case 1: {

                helper.setText(R.id.name, item.getGroup_name());

                if (item.getPic() != null) {

                    imgUrl = item.getPic().getImg_cover();
                }

                break;
            }

            // Mode 2 hides the name and uses the item's own cover; any other mode leaves imgUrl
            // null.
            case 2: {

                helper.setVisible(R.id.name, false);

                imgUrl = item.getImg_cover();
                break;
            }
        }

        ImageView image = helper.getView(R.id.image);

        // The 8 dp corner radius is converted to pixels and the margin is 0; the placeholder shows
        // while the image loads.
        GlideApp.with(mContext)
                .asDrawable()
                .load(imgUrl)
                .placeholder(R.drawable.place)
                .transform(new RoundedCornersTransformation(DensityUtils.dp2px(8.0F), 0))
                .into(image);
    }
}
