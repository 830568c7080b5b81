/*
 * Extends ImageSize so that one object gives pixel sizes for building image URLs and Dp sizes for
 * Compose layout. Custom reuses its numbers as both. Each named variant reads one dimension
 * resource twice: once as pixels through a Context when it is constructed, and once as Dp through
 * dimensionResource during composition. Every variant except Custom is square and uses
 * CENTER_CROP.
 */
package com.braredor.util.image

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import image.ImageSize
import image.ImageSize.ScaleType
import resources.DimenResIds

// Utility wrapper that allow to use both px(Int) and dp(Dp) sizes for images
sealed class ImageSize2(
    private val widthPx: Int,
    private val heightPx: Int,
    private val scaleType: ScaleType
) : ImageSize(widthPx, heightPx, scaleType) {

    /**
     * Must be called from composition, because the named variants resolve their resource through
     * the current Compose resources.
     */
    @Composable
    abstract fun getWidthDp(): Dp

    @Composable
    abstract fun getHeightDp(): Dp

    /**
     * Returns the value stored at construction. It is not read again if the resources change
     * later.
     */
    fun getWidthPx(): Int {
        return widthPx
    }

    fun getHeightPx(): Int {
        return heightPx
    }

    /**
     * The same numbers serve as both pixels and dp. For example, Custom(48, 48, scale) gives
     * getWidthPx() 48 and getWidthDp() 48.dp.
     */
    class Custom(
        widthPx: Int,
        heightPx: Int,
        scaleType: ScaleType
    ) : ImageSize2(widthPx, heightPx, scaleType) {

        @Composable
        override fun getWidthDp(): Dp {
            return getWidthPx().dp
        }

        @Composable
        override fun getHeightDp(): Dp {
            return getHeightPx().dp
        }

    }

    /**
     * getDimensionPixelSize turns the dp resource into a whole pixel count. For example, 64dp at
     * density 2.75 gives 176 px, while getWidthDp() still returns 64.dp.
     */
    class AvatarLarge(context: Context) : ImageSize2(
        largeDimensionPx(context),
        largeDimensionPx(context),
        ScaleType.CENTER_CROP,
    ) {

        @Composable
        override fun getWidthDp(): Dp {
            return dimensionResource(DimenResIds.avatarLarge)
        }

        @Composable
        override fun getHeightDp(): Dp {
            return dimensionResource(DimenResIds.avatarLarge)
        }
    }

    class AvatarMiddle(context: Context) : ImageSize2(
        middleDimensionPx(context),
        middleDimensionPx(context),
        ScaleType.CENTER_CROP,
    ) {

        @Composable
        override fun getWidthDp(): Dp {
            return dimensionResource(DimenResIds.avatarMiddle)
        }

        @Composable
        override fun getHeightDp(): Dp {
            return dimensionResource(DimenResIds.avatarMiddle)
        }
    }

    /**
     * Uses the separate userMiddle resource, not avatarMiddle, for both its pixel and its Dp size.
     */
    class UserMiddle(context: Context) : ImageSize2(
        userDimensionPx(context),
        userDimensionPx(context),
        ScaleType.CENTER_CROP,
    ) {

        @Composable
        override fun getWidthDp(): Dp {
            return dimensionResource(DimenResIds.userMiddle)
        }

        @Composable
        override fun getHeightDp(): Dp {
            return dimensionResource(DimenResIds.userMiddle)
        }
    }

    class AvatarSmall(context: Context) : ImageSize2(
        smallDimensionPx(context),
        smallDimensionPx(context),
        ScaleType.CENTER_CROP,
    ) {

        @Composable
        override fun getWidthDp(): Dp {
            return dimensionResource(DimenResIds.avatarSmall)
        }

        @Composable
        override fun getHeightDp(): Dp {
            return dimensionResource(DimenResIds.avatarSmall)
        }
    }

    /**
     * The smallest square variant, read from the avatarTiny resource.
     */
    class AvatarTiny(context: Context) : ImageSize2(
        tinyDimensionPx(context),
        tinyDimensionPx(context),
        ScaleType.CENTER_CROP,
    ) {

        @Composable
        override fun getWidthDp(): Dp {
            return dimensionResource(DimenResIds.avatarTiny)
        }

        @Composable
        override fun getHeightDp(): Dp {
            return dimensionResource(DimenResIds.avatarTiny)
        }
    }

    /**
     * The helpers live in the companion because superclass constructor arguments are evaluated
     * before the instance exists, so instance methods cannot be called there.
     */
    companion object {

        /**
         * Each helper is called twice per construction, once for the width and once for the
         * height, and both calls return the same pixel count.
         */
        private fun largeDimensionPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(DimenResIds.avatarLarge)
        }

        private fun middleDimensionPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(DimenResIds.avatarMiddle)
        }

        private fun smallDimensionPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(DimenResIds.avatarSmall)
        }

        private fun tinyDimensionPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(DimenResIds.avatarTiny)
        }

        private fun userDimensionPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(DimenResIds.userMiddle)
        }
    }
}
