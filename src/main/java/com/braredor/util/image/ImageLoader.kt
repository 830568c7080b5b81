/*
 * Loads images through Glide into ImageViews and Compose: avatars from an ImageUrl or a File,
 * plain URLs, tinted placeholders, and images with spinner or error states. Each public avatar
 * method picks an AvatarImageSize and an ImageConfig, then hands off to loadImage or loadFile.
 * Those two build a lettered PlaceholderDrawable and a center-crop plus rounded-corner transform,
 * and start the request on the application context. Every method that starts a load into an
 * ImageView first checks isContextAlive. The one piece of shared state is clearingDisk:
 * clearDiskCache sets it, and loadImage reads it as its default for skipping the memory cache.
 */
package com.braredor.util.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.braredor.ui.util.getDrawableCompat
import com.braredor.ui.util.setDrawable
import com.braredor.util.dpToPx
import com.braredor.util.getAvatarBackgroundColor
import com.braredor.util.getAvatarLetterColor
import com.braredor.util.getAvatarStrokeColor
import com.braredor.util.getElevation
import com.braredor.util.getLargePlaceholderColor
import com.braredor.util.getSubtitleColor
import com.braredor.util.getTertiaryTextColor
import com.braredor.util.getUserBackgroundColor
import com.braredor.util.getUserLetterColor
import com.braredor.util.getUserStrokeColor
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.braredor.util.image.ImageSize2 as AvatarImageSize
import image.ImageInfo
import image.ImageSize
import image.ImageUrl
import resources.R
import java.io.File

object ImageLoader {

    /**
     * Carries one avatar style. paintSize, the three colours and strokeSize go to
     * PlaceholderDrawable, while radius, strokeColor and strokeSize go to RoundedCornerTransform,
     * so the placeholder and the loaded image share one border.
     */
    data class ImageConfig(
        val paintSize: Float,
        val radius: Float,
        val strokeSize: Float,
        val letterColor: Int,
        val backgroundColor: Int,
        val strokeColor: Int
    )

    /**
     * Each dp helper converts with the given context's density on every call. This one is the
     * paint size in createTinyConfig.
     */
    private fun getSmallIconPaddingPx(context: Context) = 12f.dpToPx(context)

    /**
     * Paint size in createSmallConfig.
     */
    private fun getIconPaddingPx(context: Context) = 16f.dpToPx(context)

    /**
     * Radius in createTinyConfig.
     */
    private fun getMediumIconSizePx(context: Context) = 24f.dpToPx(context)

    /**
     * Paint size in createLargeConfig.
     */
    private fun getLargeIconSizePx(context: Context) = 20f.dpToPx(context)

    /**
     * Radius in createMediumConfig.
     */
    private fun getTinyIconSizePx(context: Context) = 32f.dpToPx(context)

    /**
     * Radius in createDefaultConfig and the file and group avatar configs.
     */
    private fun getPlaceholderSizePx(context: Context) = 140f.dpToPx(context)

    /**
     * Paint size in createMediumConfig.
     */
    private fun getTinyPaddingPx(context: Context) = 14f.dpToPx(context)

    /**
     * Paint size in the default, file and group configs, and also in the Custom size branch of
     * AvatarSmallUI.
     */
    private fun getAvatarSizePx(context: Context) = 41f.dpToPx(context)

    /**
     * Radius in createSmallConfig.
     */
    private fun getSmallAvatarSizePx(context: Context) = 56f.dpToPx(context)

    /**
     * Radius in createLargeConfig.
     */
    private fun getLargeAvatarSizePx(context: Context) = 68f.dpToPx(context)

    /**
     * Used only as the radius of the Custom size config in AvatarSmallUI.
     */
    private fun getAvatarPaddingPx(context: Context) = 16f.dpToPx(context)

    private fun getPlaceholderColor(context: Context) = ContextCompat.getColor(context, R.color.image_placeholder)

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels before it is widened to Float.
     */
    private fun getStrokeWidth(context: Context) = context.resources.getDimensionPixelSize(R.dimen.avatar_stroke_width).toFloat()

    private fun getBorderWidth(context: Context) = context.resources.getDimensionPixelSize(R.dimen.avatar_border_width).toFloat()

    /**
     * Serves as the corner radius in loadWithSpinner.
     */
    private fun getRefreshOffset(context: Context) = context.resources.getDimensionPixelSize(R.dimen.image_corner_radius).toFloat()

    /**
     * Crossfade is enabled, so the old drawable fades out while the new one fades in. General
     * loads and the Compose avatar use this.
     */
    val crossFadeTransition: DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())

    /**
     * Used by loadImage and loadFile. The factory below drops the fade for cached results, so
     * avatars in scrolled lists appear at once.
     */
    private val cacheStrategyTransition: DrawableTransitionOptions =
        DrawableTransitionOptions.with(DiskCacheStrategyProvider())

    // While the disk cache is cleared, new requests skip the memory cache by default
    @Volatile
    private var clearingDisk =
        false

    /**
     * Walks the baseContext chain of ContextWrappers until it reaches an Activity. For example, a
     * theme wrapper around an activity recurses once and returns that activity. A context that is
     * not a wrapper ends the search with null.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        if (context is ContextWrapper) {
            val activity = if (context is Activity) context else findActivity(context.baseContext)
            if (activity != null) {
                return activity
            }
        }
        return null
    }

    /**
     * A context with no activity behind it, such as the application context, always counts as
     * alive. Glide.with rejects a destroyed activity, so callers return before building a request.
     */
    private fun isContextAlive(context: Context): Boolean {
        val activity = findActivity(context) ?: return true
        return !activity.isDestroyed && !activity.isFinishing
    }

    /**
     * The flag is on only while the clear runs, and finally resets it even if the clear throws.
     * Glide requires clearDiskCache to run off the main thread, so the caller must supply that
     * thread.
     */
    fun clearDiskCache(context: Context) {
        clearingDisk = true
        try {
            Glide.get(context).clearDiskCache()
        } finally {
            clearingDisk = false
        }
    }

    fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    fun trimMemory(context: Context) {
        Glide.with(context).onTrimMemory(60)
    }

    /**
     * A null provider or list does nothing. Entries that are not ImageViews are skipped. Views
     * whose activity is destroyed or finishing are filtered out before Glide.with is called on
     * their context.
     */
    fun clearRecycledViews(view: ImageListProvider?) {
        view?.images?.filterIsInstance<ImageView>()?.filter {
            val context = it.context
            isContextAlive(context)
        }?.forEach {
            Glide.with(it.context).clear(it)
        }
    }

    /**
     * Pairs the AvatarSmall size with the medium config: 32 dp radius and 14 dp paint size.
     */
    fun loadMediumAvatar(
        imageUrl: ImageUrl,
        imageView: ImageView
    ) {
        // Returning on a null context skips the load and leaves the view's current drawable
        // untouched.
        val context = imageView.context ?: return
        val imageSize = AvatarImageSize.AvatarSmall(context)
        loadImage(context, ImageResizer(imageUrl, imageSize), imageView, createMediumConfig(context))
    }

    // The plain form the seen-by row loads its stacked avatars with.
    fun load(imageUrl: ImageUrl, imageView: ImageView) = loadTinyAvatar(imageUrl, imageView)

    /**
     * Pairs the AvatarTiny size with the tiny config: 24 dp radius and 12 dp paint size.
     */
    fun loadTinyAvatar(
        imageUrl: ImageUrl,
        imageView: ImageView
    ) {
        val context = imageView.context ?: return
        val imageSize = AvatarImageSize.AvatarTiny(context)
        loadImage(context, ImageResizer(imageUrl, imageSize), imageView, createTinyConfig(context))
    }

    /**
     * Pairs the AvatarLarge size with the large config: 68 dp radius and 20 dp paint size.
     */
    fun loadAvatar(
        imageUrl: ImageUrl,
        imageView: ImageView
    ) {
        val context = imageView.context ?: return
        val imageSize = AvatarImageSize.AvatarLarge(context)
        loadImage(context, ImageResizer(imageUrl, imageSize), imageView, createLargeConfig(context))
    }

    /**
     * borderless zeroes the stroke width, so neither the placeholder nor the rounded transform
     * draws a border.
     */
    fun loadSmallAvatar(
        imageUrl: ImageUrl,
        imageView: ImageView,
        borderless: Boolean = false
    ) {
        val context = imageView.context ?: return

        val imageConfig = createSmallConfig(context, borderless)

        // A deleted user gets a fixed icon instead of a request. Any pending load is cleared
        // first, using the same application-context manager that loadImage uses, so a late result
        // cannot overwrite the icon.
        if (imageUrl.imageInfo is ImageInfo.UserDeleted) {
            Glide.with(context.applicationContext).clear(imageView)
            imageView.setDrawable(R.drawable.ic_account_delete)
        } else {
            val imageSize = AvatarImageSize.AvatarMiddle(context)
            loadImage(context, ImageResizer(imageUrl, imageSize), imageView, imageConfig)
        }
    }

    /**
     * Uses the user colour set rather than the avatar set, with a 140 dp radius and the border
     * width as stroke.
     */
    fun createDefaultConfig(context: Context): ImageConfig {
        val radius: Float = getPlaceholderSizePx(context)
        val letterColor: Int = context.getUserLetterColor()
        val backgroundColor: Int = context.getUserBackgroundColor()
        val strokeColor: Int = context.getUserStrokeColor()
        val paintSize: Float = getAvatarSizePx(context)
        val strokeSize: Float = getBorderWidth(context)
        return ImageConfig(paintSize, radius, strokeSize, letterColor, backgroundColor, strokeColor)
    }

    /**
     * The only config whose stroke can be switched off.
     */
    fun createSmallConfig(context: Context, borderless: Boolean): ImageConfig {
        val radius: Float = getSmallAvatarSizePx(context)
        val letterColor: Int = context.getAvatarLetterColor()
        val backgroundColor: Int = context.getAvatarBackgroundColor()
        val strokeColor: Int = context.getAvatarStrokeColor()
        val paintSize: Float = getIconPaddingPx(context)
        val strokeSize: Float = if (borderless) 0f else getStrokeWidth(context)
        return ImageConfig(paintSize, radius, strokeSize, letterColor, backgroundColor, strokeColor)
    }

    fun createLargeConfig(context: Context): ImageConfig {
        val radius: Float = getLargeAvatarSizePx(context)
        val letterColor: Int = context.getAvatarLetterColor()
        val backgroundColor: Int = context.getAvatarBackgroundColor()
        val strokeColor: Int = context.getAvatarStrokeColor()
        val paintSize: Float = getLargeIconSizePx(context)
        val strokeSize: Float = getStrokeWidth(context)
        return ImageConfig(paintSize, radius, strokeSize, letterColor, backgroundColor, strokeColor)
    }

    fun createTinyConfig(context: Context): ImageConfig {
        val radius: Float = getMediumIconSizePx(context)
        val letterColor: Int = context.getAvatarLetterColor()
        val backgroundColor: Int = context.getAvatarBackgroundColor()
        val strokeColor: Int = context.getAvatarStrokeColor()
        val paintSize: Float = getSmallIconPaddingPx(context)
        val strokeSize: Float = getBorderWidth(context)
        return ImageConfig(paintSize, radius, strokeSize, letterColor, backgroundColor, strokeColor)
    }

    /**
     * Despite the names, this config reads the "tiny" helpers (32 dp radius, 14 dp paint size),
     * while createTinyConfig reads the "medium" and "small" ones.
     */
    fun createMediumConfig(context: Context): ImageConfig {
        val radius: Float = getTinyIconSizePx(context)
        val letterColor: Int = context.getAvatarLetterColor()
        val backgroundColor: Int = context.getAvatarBackgroundColor()
        val strokeColor: Int = context.getAvatarStrokeColor()
        val paintSize: Float = getTinyPaddingPx(context)
        val strokeSize: Float = getBorderWidth(context)
        return ImageConfig(paintSize, radius, strokeSize, letterColor, backgroundColor, strokeColor)
    }

    /**
     * Has the same style rules as loadGroupAvatar, but the model is a local File and the request
     * goes through loadFile.
     */
    fun loadFileAvatar(
        file: File,
        imageView: ImageView,
        swapColors: Boolean = false,
        context: Context? = imageView.context
    ) {
        val viewContext = context ?: return
        AvatarImageSize.UserMiddle(viewContext)

        // Clears any padding so the rounded image fills the whole view.
        imageView.setPadding(0, 0, 0, 0)

        // swapColors exchanges the two user colours. With false, the letter uses the user letter
        // colour on the user background. With true, the letter takes the background colour and the
        // background takes the letter colour.
        val letterColor = if (swapColors) viewContext.getUserBackgroundColor() else viewContext.getUserLetterColor()
        val backgroundColor = if (swapColors) viewContext.getUserLetterColor() else viewContext.getUserBackgroundColor()

        val config = ImageConfig(
            paintSize = getAvatarSizePx(viewContext),
            radius = getPlaceholderSizePx(viewContext),
            strokeSize = getBorderWidth(viewContext),
            letterColor = letterColor,
            backgroundColor = backgroundColor,
            strokeColor = viewContext.getUserStrokeColor()
        )
        loadFile(viewContext, file, imageView, config)
    }

    /** [loadFileAvatar] with its default colours and context, the form the child picture calls. */
    fun loadFileAvatarWithDefaults(file: File, imageView: ImageView) = loadFileAvatar(file, imageView)

    /** [loadGroupAvatar] with its default cache and colours, the form the child picture calls. */
    fun loadGroupAvatarWithDefaults(imageUrl: ImageUrl, imageView: ImageView) = loadGroupAvatar(imageUrl, imageView)

    /**
     * Passing skipMemoryCache explicitly to loadImage means its clearingDisk default never applies
     * on this path. The cache is skipped only when the caller asks.
     */
    fun loadGroupAvatar(
        imageUrl: ImageUrl,
        imageView: ImageView,
        skipMemoryCache: Boolean = false,
        swapColors: Boolean = false,
        context: Context? = imageView.context
    ) {
        val viewContext = context ?: return
        val imageSize = AvatarImageSize.UserMiddle(viewContext)

        val imageResizer = ImageResizer(imageUrl, imageSize)

        imageView.setPadding(0, 0, 0, 0)

        val letterColor = if (swapColors) viewContext.getUserBackgroundColor() else viewContext.getUserLetterColor()
        val backgroundColor = if (swapColors) viewContext.getUserLetterColor() else viewContext.getUserBackgroundColor()

        val config = ImageConfig(
            paintSize = getAvatarSizePx(viewContext),
            radius = getPlaceholderSizePx(viewContext),
            strokeSize = getBorderWidth(viewContext),
            letterColor = letterColor,
            backgroundColor = backgroundColor,
            strokeColor = viewContext.getUserStrokeColor()
        )
        loadImage(viewContext, imageResizer, imageView, config, skipMemoryCache = skipMemoryCache)
    }

    /**
     * The request is bound to the view's context, so Glide ties it to that activity's lifecycle.
     * Avatar loads use the application context instead.
     */
    fun loadUrl(
        url: String?,
        imageView: ImageView
    ) {
        val context = imageView.context ?: return
        if (!isContextAlive(context)) return

        Glide
            .with(context)
            .load(url)
            .transition(crossFadeTransition)
            .into(imageView)
    }

    /**
     * Loads a bundled background drawable with 100 dp rounded corners applied as a bitmap
     * transform.
     */
    fun loadBlurred(view: ImageView?) {
        val context = view?.context ?: return
        if (!isContextAlive(context)) return

        val imageViewCorner = 100f.dpToPx(context)
        val options = RequestOptions.bitmapTransform(RoundedCornerTransform(imageViewCorner))
        Glide
            .with(context)
            .load(R.drawable.image_blurred_background)
            .transition(crossFadeTransition)
            .apply(options)
            .into(view)
    }

    /**
     * The same colour serves as both tint and border, so the icon and its ring match.
     */
    fun loadPlaceholderSmall(imageView: ImageView) {
        val context = imageView.context ?: return
        loadTintedPlaceholder(context, imageView, context.getTertiaryTextColor(), context.getTertiaryTextColor())
    }

    fun loadPlaceholderLarge(imageView: ImageView) {
        val context = imageView.context ?: return
        loadTintedPlaceholder(context, imageView, context.getLargePlaceholderColor(), context.getLargePlaceholderColor())
    }

    /**
     * The rounded transform has zero radius and no border, so it runs after CenterCrop without
     * changing the shape. The custom target handles the fade and the error styling itself.
     */
    fun loadWithError(
        imageUrl: ImageUrl,
        imageView: ImageView,
        size: ImageSize
    ) {
        val context = imageView.context ?: return
        if (!isContextAlive(context)) return

        val imageResizer = ImageResizer(imageUrl, size)

        val transform = RoundedCornerTransform(0f, borderColor = 0, borderWidth = 0f)
        val options = RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transform))
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_error)

        Glide
            .with(context)
            .load(imageResizer.toModel())
            .transition(crossFadeTransition)
            .apply(options)
            .into(CrossFadeViewTarget(imageView))
    }

    /**
     * Shows an animated spinner as the placeholder, then a center-cropped image with rounded
     * corners and a border in the placeholder colour.
     */
    fun loadWithSpinner(
        imageUrl: ImageUrl,
        imageView: ImageView,
        size: ImageSize
    ) {
        val context = imageView.context ?: return
        if (!isContextAlive(context)) return

        val imageResizer = ImageResizer(imageUrl, size)
        val cornerRadius = getRefreshOffset(context)
        val strokeSize = getStrokeWidth(context)
        val borderColor = getPlaceholderColor(context)
        val transform = MultiTransformation(
            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            RoundedCornerTransform(cornerRadius, borderColor = borderColor, borderWidth = strokeSize)
        )

        // The spinner must be started before Glide shows it as the placeholder, or it would draw
        // as a still frame.
        val progressDrawable = CircularProgressDrawable(imageView.context).apply {
            strokeWidth = 2f.dpToPx(imageView.context)
            centerRadius = 8f.dpToPx(imageView.context)
            setColorSchemeColors(imageView.context.getSubtitleColor())
            start()
        }
        val options = RequestOptions.bitmapTransform(transform)
            .placeholder(progressDrawable)
            .error(R.drawable.image_error_background)

        Glide
            .with(context)
            .load(imageResizer.toModel())
            .transition(crossFadeTransition)
            .apply(options)
            .into(object : DrawableImageViewTarget(imageView) {
                // Stops the spinner before super replaces it, so its animation does not keep
                // running once it is no longer shown.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    progressDrawable.stop()
                    super.onResourceReady(resource, transition)
                }

                // On failure the spinner is also stopped before the error background is set.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progressDrawable.stop()
                    super.onLoadFailed(errorDrawable)
                }
            })
    }

    /**
     * Tints the bundled profile icon and pushes that drawable itself through Glide as the model.
     * This is how the icon gets the round crop and border.
     */
    private fun loadTintedPlaceholder(context: Context, view: ImageView, tintColor: Int, borderColor: Int) {
        if (!isContextAlive(context)) return

        view.setPadding(0, 0, 0, 0)
        // If the icon cannot be resolved, nothing is loaded and the view keeps its current
        // drawable.
        val drawable = context.getDrawableCompat(R.drawable.ic_profile_avatar) ?: return
        // Wrapping lets DrawableCompat apply the tint list on every API level. SRC_IN keeps the
        // icon's shape and replaces its pixels with the tint colour.
        val placeholder = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(placeholder, ColorStateList.valueOf(tintColor))
        DrawableCompat.setTintMode(placeholder, PorterDuff.Mode.SRC_IN)

        val cornerRadius = 140f.dpToPx(context)
        val strokeSize = getStrokeWidth(context)
        val transform = MultiTransformation(
            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            RoundedCornerTransform(cornerRadius, borderColor = borderColor, borderWidth = strokeSize)
        )

        // Memory and disk caching are both off, so each call reruns the transform on the tinted
        // drawable. Placeholder, error and fallback are all the same drawable, so the icon shows
        // whatever the outcome.
        val options = RequestOptions.bitmapTransform(transform)
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .fallback(placeholder)

        Glide
            .with(context)
            .load(placeholder)
            .transition(crossFadeTransition)
            .apply(options)
            .into(view)
    }

    /**
     * The core of the URL avatar loads. It builds a placeholder lettered from the image info's
     * name, then applies CenterCrop followed by the rounded border transform. The request starts
     * on the application context, so it is not cancelled by an activity's lifecycle; the alive
     * check guards the start instead.
     */
    private fun loadImage(
        context: Context,
        imageResizer: ImageResizer,
        view: ImageView,
        config: ImageConfig,
        dontAnimate: Boolean = false,
        skipMemoryCache: Boolean = clearingDisk,
        listener: RequestListener<Drawable>? = null
    ) {
        // Returns before any request is built, leaving the view unchanged.
        if (!isContextAlive(context)) return

        val name = imageResizer.imageUrl.imageInfo.nameOrEmpty()
        val placeholder = PlaceholderDrawable(
            context,
            name,
            config.paintSize,
            config.backgroundColor,
            config.strokeColor,
            config.letterColor,
            config.strokeSize
        )

        val transform = RoundedCornerTransform(config.radius, borderColor = config.strokeColor, borderWidth = config.strokeSize)
        // The placeholder is used for placeholder, error and fallback, so a failed or null model
        // still shows the lettered avatar.
        var options: RequestOptions = RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transform))
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
        // The default is read at call time. An avatar requested while clearDiskCache runs
        // therefore bypasses the memory cache.
        if (skipMemoryCache) {
            options = options.skipMemoryCache(true)
        }
        // dontAnimate also restricts the load to the cache, so an image that is not cached fails
        // and leaves the placeholder showing.
        if (dontAnimate) {
            options = options.onlyRetrieveFromCache(true).dontAnimate()
        }

        val request = Glide
            .with(context.applicationContext)
            .load(imageResizer.toModel())
            .transition(cacheStrategyTransition)
            .apply(options)
        // The listener is attached only when one is given. Everything else about the request stays
        // the same.
        if (listener != null) request.listener(listener)
        request.into(view)
    }

    /**
     * Mirrors loadImage for a local File, but it never sets skipMemoryCache, so clearingDisk has
     * no effect here.
     */
    private fun loadFile(
        context: Context,
        file: File,
        view: ImageView,
        config: ImageConfig
    ) {
        if (!isContextAlive(context)) return

        val placeholder = PlaceholderDrawable(
            context,
            "",
            config.paintSize,
            config.backgroundColor,
            config.strokeColor,
            config.letterColor,
            config.strokeSize
        )

        val transform = RoundedCornerTransform(config.radius, borderColor = config.strokeColor, borderWidth = config.strokeSize)
        val options: RequestOptions = RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), transform))
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)

        Glide
            .with(context.applicationContext)
            .load(file)
            .transition(cacheStrategyTransition)
            .apply(options)
            .into(view)
    }

    /**
     * Compose counterpart of the view loaders. It maps the size to the matching config and renders
     * either a GlideImage or a fixed icon for a deleted user.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun AvatarSmallUI(
        modifier: Modifier = Modifier,
        imageUrl: ImageUrl,
        size: AvatarImageSize,
    ) {
        val context = LocalContext.current
        val resizer = ImageResizer(imageUrl, size)
        // Each predefined size reuses the config its view loader uses. AvatarMiddle, for instance,
        // matches loadSmallAvatar with a border.
        val config = when (size) {
            is AvatarImageSize.AvatarLarge -> createLargeConfig(context)
            is AvatarImageSize.AvatarMiddle -> createSmallConfig(context, false)
            is AvatarImageSize.AvatarSmall -> createMediumConfig(context)
            is AvatarImageSize.AvatarTiny -> createTinyConfig(context)
            is AvatarImageSize.UserMiddle -> createDefaultConfig(context)
            is AvatarImageSize.Custom -> {
                // Custom sizes get no stroke and zero background and stroke colours, with a radius
                // from the avatar padding helper.
                val radius = getAvatarPaddingPx(context)
                val paintSize = getAvatarSizePx(context)
                ImageConfig(
                    radius = radius,
                    paintSize = paintSize,
                    strokeSize = 0f,
                    letterColor = -1,
                    backgroundColor = 0,
                    strokeColor = 0
                )
            }
        }

        when (imageUrl.imageInfo) {
            is ImageInfo.Custom,
            is ImageInfo.CustomV2,
            ImageInfo.External,
            is ImageInfo.User,
            is ImageInfo.UserV2 -> {
                // The lettered placeholder is shown while loading for every size. Only the error
                // and fallback drawables differ by size.
                val name = imageUrl.imageInfo.nameOrEmpty()
                val placeholder = PlaceholderDrawable(context, name, config.paintSize, config.backgroundColor, config.strokeColor, config.letterColor, config.strokeSize)
                val builtInPlaceholder: Drawable? = when (size) {
                    is AvatarImageSize.AvatarLarge,
                    is AvatarImageSize.AvatarMiddle,
                    is AvatarImageSize.AvatarSmall,
                    is AvatarImageSize.AvatarTiny,
                    is AvatarImageSize.UserMiddle -> PlaceholderDrawable(
                        context,
                        name,
                        config.paintSize,
                        config.backgroundColor,
                        config.strokeColor,
                        config.letterColor,
                        config.strokeSize
                    )
                    is AvatarImageSize.Custom -> AppCompatResources.getDrawable(context, R.drawable.ic_media).apply {
                        this?.setTint(config.letterColor)
                    }
                }

                // The transform already crops and rounds the bitmap, so the standard sizes stretch
                // it to the box. Custom sizes fit it inside and keep its aspect ratio.
                val contentScale = when (size) {
                    is AvatarImageSize.AvatarLarge,
                    is AvatarImageSize.AvatarMiddle,
                    is AvatarImageSize.AvatarSmall,
                    is AvatarImageSize.AvatarTiny,
                    is AvatarImageSize.UserMiddle -> ContentScale.FillBounds

                    is AvatarImageSize.Custom -> ContentScale.Fit
                }

                val options: RequestOptions = RequestOptions.bitmapTransform(
                    MultiTransformation(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        RoundedCornerTransform(config.radius, borderColor = config.strokeColor, borderWidth = config.strokeSize)
                    )
                )
                    .placeholder(placeholder)
                    .error(builtInPlaceholder)
                    .fallback(builtInPlaceholder)
                // The builder lambda adds the crossfade and the shared options to the request that
                // GlideImage creates for the model.
                GlideImage(
                    model = resizer.toModel(),
                    contentDescription = "",
                    modifier = modifier
                        .size(size.getWidthDp(), size.getHeightDp()),
                    contentScale = contentScale,
                ) {
                    it
                        .transition(crossFadeTransition)
                        .apply(options)
                }
            }
            // Draws a circle in the config's background colour, with the deleted-account icon
            // inset 8 dp and tinted white. No request is made.
            ImageInfo.UserDeleted -> {
                Box(
                    modifier = Modifier
                        .background(color = Color(config.backgroundColor), shape = androidx.compose.foundation.shape.CircleShape)
                        .size(size.getWidthDp(), size.getHeightDp()),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_account_deleted),
                        contentDescription = "",
                        modifier = Modifier
                            .size(size.getWidthDp(), size.getHeightDp())
                            .padding(8.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }

    /**
     * Generic loader for a string model. It applies the options and listener only when they are
     * non-null and uses the given transition, which defaults to crossfade.
     */
    fun loadInto(
        context: Context,
        model: String?,
        options: RequestOptions? = null,
        listener: RequestListener<Drawable>? = null,
        transitions: DrawableTransitionOptions = crossFadeTransition,
        imageView: ImageView
    ) {
        if (!isContextAlive(context)) return

        Glide.with(context)
            .load(model)
            .transition(transitions)
            .also { request ->
                if (options != null) request.apply(options)
                if (listener != null) request.listener(listener)
            }
            .into(imageView)
    }

    /** loadInto with its default options, listener and transition (the form the map headers call). */
    fun loadIntoWithDefaults(context: Context, model: String?, imageView: ImageView) =
        loadInto(context, model, imageView = imageView)

    /**
     * Adds a manual 240 ms fade when the request's own transition did not install one. On failure
     * it shows an error icon on an elevation-coloured background.
     */
    private class CrossFadeViewTarget(view: ImageView) : DrawableImageViewTarget(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The drawable is read before super replaces it, because it becomes the fade's first
            // layer.
            val previousDrawable: Drawable? = getView().drawable
            super.onResourceReady(resource, transition)
            val view = getView()
            // Reverses the CENTER_INSIDE scale and the background that onLoadFailed sets, so a
            // view that failed earlier looks normal after a later success.
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.background = null

            // When super has already installed a TransitionDrawable (the request's own cross-fade
            // ran), return here so a second fade is not stacked on it. Otherwise the view's
            // drawable from before super ran, or transparent when it had none, is the starting layer.
            val oldResource = if (view.drawable is TransitionDrawable) return else
                previousDrawable ?: ColorDrawable(android.graphics.Color.TRANSPARENT)

            // With crossfade enabled, the first layer fades out while the second fades in, instead
            // of the image being drawn over the old one.
            val crossTransition = TransitionDrawable(arrayOf(oldResource, resource)).apply {
                isCrossFadeEnabled = true
            }

            view.setImageDrawable(crossTransition)
            crossTransition.startTransition(240)
        }

        // super shows the request's error drawable first. The lines below then replace it with the
        // bundled error icon, centred without scaling up, over an elevation-coloured background.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val view = getView()
            val context = view.context
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            view.background = ColorDrawable(context.getElevation())
            view.setImageDrawable(context.getDrawableCompat(R.drawable.image_error))
        }
    }

    // Cross-fades only images that were not served from a cache
    class DiskCacheStrategyProvider : TransitionFactory<Drawable> {
        /**
         * Any of the three cache sources returns NoTransition, so the image appears instantly. Any
         * other source gets a fresh default cross-fade factory, and that factory builds the
         * transition for the same source and first-resource flag.
         */
        override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> {
            if (dataSource == DataSource.RESOURCE_DISK_CACHE
                || dataSource == DataSource.MEMORY_CACHE
                || dataSource == DataSource.DATA_DISK_CACHE
            ) {
                return NoTransition()
            }
            return DrawableCrossFadeFactory
                .Builder()
                .build()
                .build(dataSource, isFirstResource)
        }
    }
}
