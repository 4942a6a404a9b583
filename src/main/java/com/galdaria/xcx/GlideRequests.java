/*
 * Request manager that builds every request as a GlideRequestBuilder: typed calls such as
 * asBitmap() and the load overloads reach as(), which constructs the builder, and each override
 * casts the inherited result back. It keeps its stored default options as GlideRequestOptions by
 * wrapping any plain RequestOptions passed to setRequestOptions.
 */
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
    /**
     * The lifecycle and tree node tie this manager's requests to the owning activity or fragment,
     * so they pause and resume with it.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Forwards to asFile() and casts; valid only because as() always builds GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }


    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request starts here, which is what makes the casts in asBitmap(), asDrawable()
        // and the load methods hold.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        // Each load overload starts from asDrawable(), so the result targets Drawable whatever the
        // model type.
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(byte[] bytes) {
        return (GlideRequestBuilder<Drawable>) super.load(bytes);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of this type are stored as given; other RequestOptions are copied onto a
        // new GlideRequestOptions through apply(), which keeps only the options explicitly set on
        // them.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
