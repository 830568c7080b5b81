/*
 * Subclasses Glide's RequestOptions only to narrow return types. Each override calls the same
 * superclass method and casts the result, so a chain such as new
 * ImageRequestOptions().placeholder(d).override(64) stays typed as ImageRequestOptions.
 * ImageRequestManager.setRequestOptions passes options of this class on as they are and copies any
 * other class into a new instance through apply. Methods not overridden here keep the superclass
 * return type, so a chain through one of them, such as centerCrop, drops back to RequestOptions.
 */
package com.braredor.util.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Because the class is final, no subclass exists, so each cast succeeds exactly when the
 * superclass returns an object of this very class, as when it returns this or a clone of it.
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean override) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(override);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop()
    {
        return (ImageRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside()
    {
        return (ImageRequestOptions)super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalCircleCrop()
    {
        return (ImageRequestOptions)super.optionalCircleCrop();
    }

    /**
     * Two forms, width and height given apart or one value for both; each is passed unchanged to
     * the superclass.
     */
    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions override(int overrideValue) {
        return (ImageRequestOptions) super.override(overrideValue);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    public ImageRequestOptions priority(com.bumptech.glide.Priority value) {
        return (ImageRequestOptions) super.priority(value);
    }

    /**
     * Raw Option with an Object value, so the compiler does not check that the value suits the
     * option; a mismatch can only appear at runtime.
     */
    @Override
    public ImageRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float multiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean enabled) {
        return (ImageRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override
    public ImageRequestOptions theme(Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    public ImageRequestOptions transform(com.bumptech.glide.load.Transformation transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean enabled) {
        return (ImageRequestOptions) super.useAnimationPool(enabled);
    }

    @Override
    public ImageRequestOptions error(int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // ImageRequestManager.setRequestOptions calls this on a new instance to copy options of another class into
        // an ImageRequestOptions.
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * Covariant clone; the cast requires the copy to keep this runtime class, which the final
     * modifier leaves as the only possible subtype.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * circleCrop and optionalCircleCrop are both narrowed, so either crop can be chained without
     * losing this type.
     */
    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions fallback(Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    /**
     * Here DownsampleStrategy is the imported bitmap-package class, not com.bumptech.glide.RequestBuilder.
     */
    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    /**
     * Returns this type, so a chain can keep going after animations are turned off.
     */
    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    /**
     * Takes Glide's DiskCacheStrategy and passes it unchanged to the superclass.
     */
    @Override
    public ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }
}
