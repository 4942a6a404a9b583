package com.galdaria.xcx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager whose requests are built with {@link GlideRequestBuilder}.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Forwards to f() and casts; valid only because as() always builds GlideRequestBuilder.
     */
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.f();
    }


    @Override
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public GlideRequestBuilder<Drawable> e() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request starts here, which is what makes the casts in d(), e() and the load
        // methods hold.
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    public GlideRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public GlideRequestBuilder<Drawable> loadInteger(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

    public GlideRequestBuilder<Drawable> loadBytes(byte[] bytes) {
        return (GlideRequestBuilder<Drawable>) super.load(bytes);
    }

    public GlideRequestBuilder<Drawable> loadModel(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Wraps plain RequestOptions in GlideRequestOptions so options stored by this manager are
     * always of that type.
     */
    @Override
    protected void a(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().apply(options));
        }
    }
}
