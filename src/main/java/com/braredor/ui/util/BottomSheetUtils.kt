package com.braredor.ui.util

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.intent.openMarketPageOrWarn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Helpers for the bottom sheets and dialogs, over the view extensions of this package.
 */
object BottomSheetUtils {
    /** Collapses the sheet through its behaviour, or dismisses the fragment when it has none. */
    fun dismiss(fragment: BottomSheetDialogFragment, behavior: BottomSheetBehavior<*>?) =
        fragment.collapseOrDismiss(behavior)

    fun setErrorRes(layout: TextInputLayout, @StringRes messageRes: Int) = layout.setErrorFromResource(messageRes)

    fun setErrorText(layout: TextInputLayout, text: String) = layout.setErrorText(text)

    fun setError(layout: TextInputLayout, text: String) = layout.setErrorText(text)

    /** Does nothing when the sheet has no icon view. */
    fun setIconRes(imageView: ImageView?, @DrawableRes iconRes: Int) {
        imageView?.setDrawable(iconRes)
    }

    fun setImage(imageView: ImageView, drawable: Drawable?, scale: ImageScale) = imageView.setImage(drawable, scale)

    fun loadImage(imageView: ImageView, drawable: Drawable?, scale: ImageScale) = imageView.setImage(drawable, scale)

    /** The header shows the icon over the given background colour. */
    fun setHeader(imageView: ImageView, @ColorInt backgroundColor: Int, icon: Drawable?) {
        imageView.setBackgroundColor(backgroundColor)
        imageView.setImageDrawable(icon)
    }

    /** Opens the app's store page to rate it; a snackbar on snackLayout warns when no store app can. */
    fun openAppRating(fragment: Fragment, snackLayout: ViewGroup?) {
        fragment.activity?.openMarketPageOrWarn(snackLayout)
    }
}
