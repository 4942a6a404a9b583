/*
 * Full-screen pager over the album images passed in by route, opened at the tapped position.
 * onCreate binds the pager and lets ARouter inject position and albumList. It then gives the list
 * to PhotoPagerAdapter, which builds one PhotoView per page and loads that item's cover image with
 * Glide. Injection must run before the adapter is built, because the adapter keeps the list it is
 * given.
 */
package com.galdaria.xcx.view.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.chrisbanes.photoview.PhotoView;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.widget.HackyViewPager;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

//点击图片 查看大图
@Route(path = "/activity/AlbumShowActivity")
public class AlbumShowActivity extends Activity {

    @Autowired
    int position;

    @Autowired
    ArrayList<AlbumModel> albumList;

    HackyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.album_show_activity);
        // The pager is found here, before any use of viewPager below.
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(albumList);
        viewPager.setAdapter(adapter);

        // setCurrentItem comes after setAdapter so the pager already has pages to move to.
        viewPager.setCurrentItem(position);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private List<AlbumModel> items;

        public PhotoPagerAdapter(List<AlbumModel> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView. Glide is tied to this activity, so loads stop when
            // it is destroyed.
            PhotoView photo = new PhotoView(container.getContext());
            GlideApp.with(AlbumShowActivity.this)
                    .load(items.get(position).getImg_cover())
                    .into(photo);
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photo;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, which works because instantiateItem returns the view
            // itself as the key.
            return view == object;
        }

    }
}
