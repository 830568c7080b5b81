/*
 * Renders a circular user avatar in Compose. A user marked as deleted gets a fixed icon; anyone
 * else gets a letters placeholder (or a spinner) that fades out once Glide delivers a bitmap. The
 * size picks the loader config, the text style and the icon padding. The painter state is shared
 * between Glide's callbacks and the composition: switching it away from EmptyPainter both hides
 * the placeholder and drives the animated image swap. Loading restarts whenever url changes.
 */
package com.braredor.ui.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.TextStyles.bodyRegular
import com.braredor.ui.theme.TextStyles.caption2
import com.braredor.ui.theme.TextStyles.largeBodyRegularLight
import com.braredor.util.image.ImageSize2
import com.braredor.util.image.ImageLoader
import com.braredor.util.image.ImageSize2.AvatarLarge
import com.braredor.util.image.ImageSize2.AvatarMiddle
import com.braredor.util.image.ImageSize2.AvatarSmall
import com.braredor.util.image.ImageSize2.AvatarTiny
import com.braredor.util.image.ImageSize2.UserMiddle
import com.braredor.util.image.ImageSize2.Custom
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import image.ImageInfo
import resources.R

@Composable
fun BBSAvatar(
    url: String?,
    letters: String,
    size: ImageSize2,
    imageInfo: ImageInfo? = null,
    hasLoader: Boolean = false,
    borderWidth: Dp = 0.dp,
    colors: AvatarColors = AvatarDefaults.colors
) {

    val localContext = LocalContext.current

    // Only config.backgroundColor is read below, and only in the deleted-user branch. A Custom
    // size throws NotImplementedError here, so callers must pass one of the five named sizes.
    val config = when (size) {
        is AvatarTiny -> ImageLoader.createTinyConfig(localContext)
        is AvatarSmall -> ImageLoader.createMediumConfig(localContext)
        is AvatarMiddle -> ImageLoader.createSmallConfig(localContext, false)
        is UserMiddle -> ImageLoader.createDefaultConfig(localContext)
        is AvatarLarge -> ImageLoader.createLargeConfig(localContext)
        is Custom -> throw NotImplementedError()
    }

    val textStyle = when (size) {
        is AvatarTiny -> caption2
        is AvatarSmall -> largeBodyRegularLight
        is AvatarMiddle -> bodyRegular
        is UserMiddle -> TextStyles.body
        is AvatarLarge -> TextStyles.title
        is Custom -> throw NotImplementedError()
    }

    // Deleted users return early with the icon, so no Glide request is made and colors, letters,
    // hasLoader and borderWidth have no effect.
    if (imageInfo == ImageInfo.UserDeleted) {
        /*Avatar absent car utilisateur supprime*/
        Box(
            modifier = Modifier
                .background(
                    color = Color(config.backgroundColor),
                    shape = CircleShape,
                )
                .size(size.getWidthDp(), size.getHeightDp())
        ) {
            // The padding insets the icon inside a circle of the same size. For example,
            // AvatarMiddle shrinks the icon by 16.dp on each side. AvatarLarge and Custom throw
            // here.
            val iconPadding = when (size) {
                is AvatarTiny -> 4.dp
                is AvatarSmall -> 8.dp
                is AvatarMiddle -> 16.dp
                is UserMiddle -> 4.dp
                is AvatarLarge -> throw NotImplementedError()
                is Custom -> throw NotImplementedError()
            }
            // tint = Color.Unspecified keeps the drawable's own colors instead of tinting it with
            // the content color.
            Icon(
                painter = painterResource(R.drawable.avatar_deleted),
                contentDescription = "",
                modifier = Modifier
                    .size(size.getWidthDp(), size.getHeightDp())
                    .padding(iconPadding),
                tint = Color.Unspecified
            )
        }
        return
    }

    val contentColor = colors.contentColor()
    val backgroundColor = colors.backgroundColor()

    // Le painter de debut est un painter vide
    val emptyPainter = EmptyPainter(size.getWidthDp(), url)
    // The painter is kept in remembered state so that assignments from the Glide callbacks trigger
    // recomposition. It starts as the empty painter, so the placeholder shows first.
    var painter: Painter by remember { mutableStateOf<Painter>(emptyPainter) }

    //  Image Loading
    val options = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

    // The effect is keyed on url. A new url cancels this effect and starts a new request, while
    // recompositions with the same url do not reload.
    LaunchedEffect(url) {
        try {
            // The request is asynchronous: into() returns at once and the callbacks below set the
            // painter later.
            Glide.with(localContext).asBitmap()
                .load(url)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Wrapping the bitmap for Compose and storing it makes the placeholder's
                        // visible condition false.
                        painter = BitmapPainter(resource.asImageBitmap())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide calls this when the resource is released. Going back to the empty
                        // painter stops the composition from drawing a bitmap it no longer owns.
                        painter = emptyPainter
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // After a failed load the placeholder stays visible.
                        painter = emptyPainter
                    }
                })
        } catch (exception: Exception) {

        }
    }

    // The outer box grows by borderWidth on each side. For example, a 40.dp avatar with a 2.dp
    // border gives a 44.dp box, leaving the centered 40.dp image inside the ring.
    var boxModifier = Modifier.size(size.getWidthDp() + borderWidth * 2, size.getHeightDp() + borderWidth * 2)
    // A zero width skips the border modifier entirely. The ring uses backgroundColor, the same
    // color as the placeholder circle.
    if (borderWidth != 0.dp) {
        boxModifier = boxModifier.border(borderWidth, backgroundColor, CircleShape)
    }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // The placeholder shows only while painter is an EmptyPainter, meaning before a load
        // completes or after a failure or clear.
        AnimatedVisibilityFadeUI(
            visible = painter is EmptyPainter
        ) {
            // With hasLoader, a fixed 24.dp spinner replaces the letters whatever the avatar size.
            if (hasLoader) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = backgroundColor,
                    strokeWidth = 2.dp
                )
            } else {
                Box(
                    modifier = Modifier
                        .background(
                            color = backgroundColor,
                            shape = CircleShape
                        )
                        .size(size.getWidthDp(), size.getHeightDp()),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = letters,
                        color = contentColor,
                        textAlign = TextAlign.Center,
                        style = textStyle
                    )
                }
            }
        }

        // This layer is declared after the placeholder, so it draws on top of it in the Box. It
        // animates on every painter change, including the change back to the empty painter.
        BBSAnimatedContent(
            targetState = painter
        ) { targetedContentState ->
            Image(
                painter = targetedContentState,
                contentDescription = null,
                modifier = Modifier
                    .size(size.getWidthDp(), size.getHeightDp())
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
}
