/*
 * Turns two theme color attributes into packed color ints, falling back to black when an attribute
 * does not resolve. It also wraps the store-page opener so that a missing store app shows a
 * snackbar instead of throwing. The object repeats that wrapper as a call on a named holder.
 */
package app.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import app.base.Snackbars
import res.ColorRes
import res.StringIds

fun getThemeColorPrimary(context: Context): Int {
    val value = TypedValue()
    // Passing true for resolveRefs follows attribute references, so value.data holds the final
    // value instead of a reference.
    return if (context.theme.resolveAttribute(ColorRes.themeColorPrimary,
                                              value,
                                              true)) {
        value.data
    } else Color.BLACK
}

fun getThemeColorSecondary(context: Context): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(
            ColorRes.themeColorSecondary,
            value,
            true
        )
    )
        value.data
    else
        Color.BLACK
}

fun Activity.openMarketPageOrWarn(snackLayout: ViewGroup?) {
    try {
        openMarketPage()
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
        // The layout can be null here, and that null is passed to the snackbar helper unchanged.
        Snackbars.instance.show(
            snackLayout,
            getString(StringIds.marketNotFound)
        )
    }
}

/**
 * Lets callers write ThemeUtils.openMarketPageOrWarn(activity, layout).
 */
object ThemeUtils {
    fun openMarketPageOrWarn(activity: Activity, snackLayout: ViewGroup?) =
        activity.openMarketPageOrWarn(snackLayout)
}
