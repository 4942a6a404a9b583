/*
 * Holds two helpers. The first turns each URL into a local file path through Glide: it tries the
 * cache only, falls back to a normal download, and emits the paths in list order on a new thread
 * while observers are called on the main thread. The second captures a view's drawing cache into a
 * PNG under the external cache directory and returns the file path, or "" when capture or writing
 * fails.
 */
package com.galdaria.xcx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.galdaria.xcx.GlideApp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageDownloader {

    /**
     * 默认缓存原始图片 如果本地已经有利用 磁盘缓存
     *
     * @param urls
     * @param subscribe
     */
    public static void cacheImages(List<String> urls, Observer<String> subscribe) {
        // Subscribing here starts the work at once; the observer receives one path per URL, then
        // completion.
        cacheImagesAsObservable(urls).subscribe(subscribe);
    }

    /**
     * 默认缓存原始图片 如果本地已经有利用 磁盘缓存
     *
     * @param urls
     */
    public static Observable<String> cacheImagesAsObservable(List<String> urls) {
        // An empty list emits nothing and completes immediately.
        return Observable.<String>create(e -> {
                    for (String url : urls) {
                        FutureTarget<File> submit;
                        File file = null;
                        try {
                            // With cache-only retrieval, get() fails for an uncached URL. The
                            // catch leaves file null, which sends that URL to the download branch.
                            submit = GlideApp.with(AppContext.getApp())
                                    .downloadOnly()
                                    .load(url)
                                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                                    .submit();
                            // Blocks until Glide finishes, which is acceptable because the work
                            // runs on the new thread chosen below.
                            file = submit.get();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (file != null) {
                            e.onNext(file.getAbsolutePath());
                        } else {
                            FutureTarget<File> submit1 = GlideApp.with(AppContext.getApp())
                                    .downloadOnly()
                                    .load(url)
                                    .apply(new RequestOptions())
                                    .submit();
                            // Failures here are not caught inside the loop, so Observable.create
                            // reports them through onError and the remaining URLs are skipped.
                            file = submit1.get();
                            e.onNext(file.getAbsolutePath());
                        }
                    }
                    // Completion is signalled only after every URL has emitted a path.
                    e.onComplete();
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static String saveViewAsImage(View view, Context context) {
        // Names have one-second resolution, so two saves within the same second write to the same
        // file, and the later save replaces the earlier one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        // The folder is the external cache directory followed by "<package>/cutImage/".
        String filePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + context.getPackageName()
                + "/cutImage/";

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The drawing cache is copied before it is disabled, because disabling the cache discards
        // the bitmap it holds.
        Bitmap imageBitmap = view.getDrawingCache() == null ? null : Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        if (imageBitmap != null) {
            try {
                File mediaStorageDir = new File(filePath);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                String cutImageScreenName = filePath + format.format(new Date()) + ".png";
                FileOutputStream out = new FileOutputStream(cutImageScreenName);
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Only the copy is recycled, after it has been written and the stream has been
                // closed.
                imageBitmap.recycle();
                return cutImageScreenName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // A view that yields no drawing cache gives "" rather than null, the same value as a
            // write failure.
            return "";
        }
    }

}
