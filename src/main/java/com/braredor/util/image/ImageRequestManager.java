package com.braredor.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.o_2;

import java.io.File;

import m20.p_2;

public class ImageRequestManager extends o_2 {

    public ImageRequestManager(com.bumptech.glide.c_2 glide, m20.j_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void E(com.bumptech.glide.request.f_2 options) {
        // super.E receives only ImageRequestOptions. Options of any other class are first copied
        // into a new ImageRequestOptions.
        if (options instanceof ImageRequestOptions) super.E(options);
        else super.E(new ImageRequestOptions().a(options));
    }

    @Override
    public ImageRequestBuilder a(Class resourceClass) {
        // The casts in c, n and u through z succeed only when the superclass builds its builders
        // through this method.
        return new ImageRequestBuilder(a, this, resourceClass, b);
    }

    @Override
    public ImageRequestBuilder c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public ImageRequestBuilder n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public ImageRequestBuilder u(Drawable drawable) {
        return (ImageRequestBuilder) super.u(drawable);
    }

    @Override
    public ImageRequestBuilder v(Uri uri) {
        return (ImageRequestBuilder) super.v(uri);
    }

    @Override
    public ImageRequestBuilder w(File file) {
        return (ImageRequestBuilder) super.w(file);
    }

    @Override
    public ImageRequestBuilder x(Integer integer) {
        return (ImageRequestBuilder) super.x(integer);
    }

    @Override
    public ImageRequestBuilder y(Object model) {
        return (ImageRequestBuilder) super.y(model);
    }

    @Override
    public ImageRequestBuilder z(String model) {
        return (ImageRequestBuilder) super.z(model);
    }
}
