package com.braredor.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.n_2;
import com.bumptech.glide.o_2;
import com.bumptech.glide.p_2;

import java.io.File;

/**
 * This Glide request builder narrows each chained method's return type to ImageRequestBuilder, so
 * calls can be chained without casts. Every override only delegates to super and casts. The cast
 * throws ClassCastException if super returns an object of any other class. A chainable method
 * added to the superclass needs a matching override here, or a chain through it loses this type.
 */
public class ImageRequestBuilder extends n_2 {

    /**
     * The constructor is package-private: ImageRequestManager.a is where instances are created.
     */
    ImageRequestBuilder(com.bumptech.glide.c_2 glide, o_2 requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder p0(boolean isTransitionEnabled) {
        return (ImageRequestBuilder) super.p0(isTransitionEnabled);
    }

    @Override
    public ImageRequestBuilder q0(com.bumptech.glide.request.e_2 transferListener) {
        return (ImageRequestBuilder) super.q0(transferListener);
    }

    @Override
    public ImageRequestBuilder a(com.bumptech.glide.request.a_2 options) {
        return (ImageRequestBuilder) super.a(options);
    }

    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder g(Class resourceClass) {
        return (ImageRequestBuilder) super.g(resourceClass);
    }

    @Override
    public ImageRequestBuilder h(a20.a_2 downsampleStrategy) {
        return (ImageRequestBuilder) super.h(downsampleStrategy);
    }

    /**
     * This parameter is fully qualified because the simple name n_2 already refers to the imported
     * superclass com.bumptech.glide.n_2.
     */
    @Override
    public ImageRequestBuilder j(com.bumptech.glide.load.resource.bitmap.n_2 strategy) {
        return (ImageRequestBuilder) super.j(strategy);
    }

    @Override
    public ImageRequestBuilder k(int resourceId) {
        return (ImageRequestBuilder) super.k(resourceId);
    }

    @Override
    public ImageRequestBuilder l(Drawable drawable) {
        return (ImageRequestBuilder) super.l(drawable);
    }

    @Override
    public ImageRequestBuilder m(Drawable drawable) {
        return (ImageRequestBuilder) super.m(drawable);
    }

    @Override
    public ImageRequestBuilder H0(com.bumptech.glide.request.e_2 transferListener) {
        return (ImageRequestBuilder) super.H0(transferListener);
    }

    @Override
    public ImageRequestBuilder I0(Drawable drawable) {
        return (ImageRequestBuilder) super.I0(drawable);
    }

    @Override
    public ImageRequestBuilder J0(Uri uri) {
        return (ImageRequestBuilder) super.J0(uri);
    }

    @Override
    public ImageRequestBuilder K0(File file) {
        return (ImageRequestBuilder) super.K0(file);
    }

    @Override
    public ImageRequestBuilder L0(Integer integer) {
        return (ImageRequestBuilder) super.L0(integer);
    }

    @Override
    public ImageRequestBuilder M0(Object model) {
        return (ImageRequestBuilder) super.M0(model);
    }

    @Override
    public ImageRequestBuilder N0(String model) {
        return (ImageRequestBuilder) super.N0(model);
    }

    @Override
    public ImageRequestBuilder R() {
        return (ImageRequestBuilder) super.R();
    }

    @Override
    public ImageRequestBuilder S(boolean isLockedReason) {
        return (ImageRequestBuilder) super.S(isLockedReason);
    }

    @Override
    public ImageRequestBuilder T() {
        return (ImageRequestBuilder) super.T();
    }

    @Override
    public ImageRequestBuilder U() {
        return (ImageRequestBuilder) super.U();
    }

    @Override
    public ImageRequestBuilder V() {
        return (ImageRequestBuilder) super.V();
    }

    @Override
    public ImageRequestBuilder Y(int width, int height) {
        return (ImageRequestBuilder) super.Y(width, height);
    }

    @Override
    public ImageRequestBuilder Z(int size) {
        return (ImageRequestBuilder) super.Z(size);
    }

    @Override
    public ImageRequestBuilder a0(Drawable drawable) {
        return (ImageRequestBuilder) super.a0(drawable);
    }

    @Override
    public ImageRequestBuilder b0(com.bumptech.glide.k_2 priority) {
        return (ImageRequestBuilder) super.b0(priority);
    }

    @Override
    public ImageRequestBuilder g0(y10.g_2 option, Object value) {
        return (ImageRequestBuilder) super.g0(option, value);
    }

    @Override
    public ImageRequestBuilder h0(y10.e_2 signature) {
        return (ImageRequestBuilder) super.h0(signature);
    }

    @Override
    public ImageRequestBuilder i0(float sizeMultiplier) {
        return (ImageRequestBuilder) super.i0(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder j0(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.j0(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder k0(Resources.Theme theme) {
        return (ImageRequestBuilder) super.k0(theme);
    }

    @Override
    public ImageRequestBuilder n0(y10.l_2 transformation) {
        return (ImageRequestBuilder) super.n0(transformation);
    }

    /**
     * This p_2 is com.bumptech.glide.p_2, not the m20.p_2 taken by the ImageRequestManager
     * constructor.
     */
    @Override
    public ImageRequestBuilder R0(p_2 timeoutOptions) {
        return (ImageRequestBuilder) super.R0(timeoutOptions);
    }
}
