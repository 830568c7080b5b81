/*
 * Subclasses Glide's RequestBuilder only to narrow return types. Every override calls the same
 * superclass method and casts the result to ImageRequestBuilder, so a chain such as
 * load(uri).override(100, 100).placeholder(d) keeps this type from start to end. The superclass is
 * used as a raw type, so the compiler does not track the transcode type; only transcodeClass
 * carries it at runtime. ImageRequestManager.as creates instances, passing in its Glide instance,
 * itself and its context.
 */
package com.braredor.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;

public class ImageRequestBuilder extends RequestBuilder {

    /**
     * Package-private, so only code in this package can create builders; ImageRequestManager.as
     * does so for each request it starts. All four arguments go unchanged to the superclass.
     */
    ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each cast in this class holds only while the superclass method returns an object whose
     * runtime class is ImageRequestBuilder, such as this instance or a clone of it. Any other
     * object would raise ClassCastException at the call site.
     */
    @Override
    public ImageRequestBuilder useAnimationPool(boolean isTransitionEnabled) {
        return (ImageRequestBuilder) super.useAnimationPool(isTransitionEnabled);
    }

    /**
     * In Glide, addListener adds to the listeners already set, while listener further down
     * replaces them; both take a raw RequestListener.
     */
    @Override
    public ImageRequestBuilder addListener(com.bumptech.glide.request.RequestListener transferListener) {
        return (ImageRequestBuilder) super.addListener(transferListener);
    }

    /**
     * Merges the given options into this builder through the superclass; any BaseRequestOptions
     * subtype is accepted, including ImageRequestOptions.
     */
    @Override
    public ImageRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return (ImageRequestBuilder) super.apply(options);
    }

    /**
     * Covariant clone, so a copy can be configured and chained without a cast by the caller; the
     * cast needs the copy to keep this runtime class.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder decode(Class resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(downsampleStrategy);
    }

    /**
     * This parameter is fully qualified.
     */
    @Override
    public ImageRequestBuilder downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder error(int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder fallback(Drawable drawable) {
        return (ImageRequestBuilder) super.fallback(drawable);
    }

    @Override
    public ImageRequestBuilder listener(com.bumptech.glide.request.RequestListener transferListener) {
        return (ImageRequestBuilder) super.listener(transferListener);
    }

    /**
     * The load overload is chosen at compile time from the argument's static type. A String held
     * in an Object variable goes to load(Object), not load(String), and each overload passes its
     * argument to the matching superclass overload.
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

    @Override
    public ImageRequestBuilder lock() {
        return (ImageRequestBuilder) super.lock();
    }

    /**
     * The boolean is passed unchanged to the superclass whatever its parameter name suggests.
     */
    @Override
    public ImageRequestBuilder onlyRetrieveFromCache(boolean isLockedReason) {
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(isLockedReason);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    /**
     * Two forms, width and height given apart or one size for both; for example override(200) asks
     * for the same target size as override(200, 200).
     */
    @Override
    public ImageRequestBuilder override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder override(int size) {
        return (ImageRequestBuilder) super.override(size);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder priority(com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    /**
     * Takes a raw Option with an Object value, so the compiler does not check that the value
     * matches the option's type; a mismatch can only surface at runtime.
     */
    @Override
    public ImageRequestBuilder set(com.bumptech.glide.load.Option option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder signature(com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder theme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    /**
     * Takes a single raw Transformation; its generic resource type is not checked against the
     * builder's.
     */
    @Override
    public ImageRequestBuilder transform(com.bumptech.glide.load.Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    /**
     * This TransitionOptions is com.bumptech.glide.TransitionOptions, not the
     * RequestManagerTreeNode taken by the ImageRequestManager constructor.
     */
    @Override
    public ImageRequestBuilder transition(TransitionOptions timeoutOptions) {
        return (ImageRequestBuilder) super.transition(timeoutOptions);
    }
}
