/*
 * Banner image loader that stretches each picture to fill its ImageView (FIT_XY) and loads the
 * given path through Glide, showing the place drawable until it arrives.
 */
package com.galdaria.xcx.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.galdaria.xcx.GlideApp;
import com.youth.banner.loader.ImageLoader;

import dlzh.jinyu151582020.jy.R;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideApp.with(context)
                .load(path)
                .placeholder(R.drawable.place)
                .into(imageView);
    }
}
