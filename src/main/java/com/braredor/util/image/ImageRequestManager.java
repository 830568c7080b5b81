/*
 * Extends Glide's RequestManager so the requests it starts come back as ImageRequestBuilder, and
 * the options it passes to the superclass through setRequestOptions are always
 * ImageRequestOptions. as creates the builders, while asDrawable, downloadOnly and each load
 * overload call the superclass and cast its result. ImageLoader2.with casts Glide.with to this
 * class, so that path works only when Glide hands out these managers.
 */
package com.braredor.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import java.io.File;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public class ImageRequestManager extends RequestManager {

    /**
     * Forwards all four arguments unchanged; the glide and context fields that as reads are the
     * superclass's own.
     */
    public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // super.setRequestOptions receives only ImageRequestOptions. Options of any other class are
        // first copied into a new ImageRequestOptions.
        if (options instanceof ImageRequestOptions) super.setRequestOptions(options);
        else super.setRequestOptions(new ImageRequestOptions().apply(options));
    }

    @Override
    public ImageRequestBuilder as(Class resourceClass) {
        // The casts in asDrawable, downloadOnly and the load overloads succeed only when the superclass builds its builders
        // through this method.
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    /**
     * Like the other casts here, this fails with ClassCastException if the superclass builds its
     * builder without going through as.
     */
    @Override
    public ImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder downloadOnly() {
        return (ImageRequestBuilder) super.downloadOnly();
    }

    /**
     * As in ImageRequestBuilder, the overload follows the argument's static type, so load((Object)
     * file) runs load(Object), not load(File).
     */
    @Override
    public ImageRequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public ImageRequestBuilder load(Integer integer) {
        return (ImageRequestBuilder) super.load(integer);
    }

    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String model) {
        return (ImageRequestBuilder) super.load(model);
    }
}
