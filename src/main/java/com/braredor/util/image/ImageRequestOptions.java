package com.braredor.util.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.n_2;

/**
 * This class narrows the return type of each chained option method so a chain keeps returning
 * ImageRequestOptions. Each override only calls super and casts. The cast throws
 * ClassCastException if super returns an object of another class. A chainable method added to the
 * base class needs a matching override here, or chaining through it falls back to the base type.
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.f_2 {
    @Override
    public ImageRequestOptions R() {
        return (ImageRequestOptions) super.R();
    }

    @Override
    public ImageRequestOptions S(boolean override) {
        return (ImageRequestOptions) super.S(override);
    }

    @Override
    public ImageRequestOptions T()
    {
        return (ImageRequestOptions)super.T();
    }

    @Override
    public ImageRequestOptions U()
    {
        return (ImageRequestOptions)super.U();
    }

    @Override
    public ImageRequestOptions V()
    {
        return (ImageRequestOptions)super.V();
    }

    @Override
    public ImageRequestOptions Y(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.Y(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions Z(int overrideValue) {
        return (ImageRequestOptions) super.Z(overrideValue);
    }

    @Override
    public ImageRequestOptions a0(Drawable drawable) {
        return (ImageRequestOptions) super.a0(drawable);
    }

    @Override
    public ImageRequestOptions b0(com.bumptech.glide.k_2 value) {
        return (ImageRequestOptions) super.b0(value);
    }

    @Override
    public ImageRequestOptions g0(y10.g_2 option, Object value) {
        return (ImageRequestOptions) super.g0(option, value);
    }

    @Override
    public ImageRequestOptions h0(y10.e_2 key) {
        return (ImageRequestOptions) super.h0(key);
    }

    @Override
    public ImageRequestOptions i0(float multiplier) {
        return (ImageRequestOptions) super.i0(multiplier);
    }

    @Override
    public ImageRequestOptions j0(boolean enabled) {
        return (ImageRequestOptions) super.j0(enabled);
    }

    @Override
    public ImageRequestOptions k0(Resources.Theme theme) {
        return (ImageRequestOptions) super.k0(theme);
    }

    @Override
    public ImageRequestOptions n0(y10.l_2 transformation) {
        return (ImageRequestOptions) super.n0(transformation);
    }

    @Override
    public ImageRequestOptions p0(boolean enabled) {
        return (ImageRequestOptions) super.p0(enabled);
    }

    @Override
    public ImageRequestOptions k(int resourceId) {
        return (ImageRequestOptions) super.k(resourceId);
    }

    @Override
    public ImageRequestOptions l(Drawable drawable) {
        return (ImageRequestOptions) super.l(drawable);
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.request.a_2 options) {
        // ImageRequestManager.E calls this on a new instance to copy options of another class into
        // an ImageRequestOptions.
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions g(Class resourceClass) {
        return (ImageRequestOptions) super.g(resourceClass);
    }

    @Override
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions m(Drawable drawable) {
        return (ImageRequestOptions) super.m(drawable);
    }

    /**
     * Here n_2 is the imported bitmap-package class, not com.bumptech.glide.n_2.
     */
    @Override
    public ImageRequestOptions j(n_2 strategy) {
        return (ImageRequestOptions) super.j(strategy);
    }

    @Override
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    public ImageRequestOptions h(a20.a_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }
}
