package com.braredor.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.Snackbars

object ViewUtils {
    /** See Fragment.findView. */
    fun <T : View> findView(fragment: Fragment, @IdRes id: Int): T? = fragment.findView(id)

    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int =
        ContextCompat.getColor(context, colorRes)

    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    fun resolveDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        getDrawable(context, drawableRes)

    fun getDrawableCompat(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        getDrawable(context, drawableRes)

    /** Shows the message in a snackbar over the activity's content. */
    fun showMessage(activity: Activity, @StringRes messageRes: Int) {
        Snackbars.showMessage(activity.findViewById(android.R.id.content), activity.getString(messageRes))
    }
}
