/*
 * Controls the status bar of an activity's window: whether its icons are drawn dark through the
 * light status bar flag, and what background color it has. Flag changes run only while
 * FeatureFlags.isEnabled() is true and an activity is given. Color changes act on whichever window
 * is reachable, from an activity or from a fragment's host.
 */
package com.braredor.ui.util

import android.content.res.Configuration
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import feature.FeatureFlags

/**
 * The infix and binds tighter than !=, so the masked night bits are compared. For example, uiMode
 * 0x21 masked by 0x30 gives 0x20, which is not NIGHT_NO (0x10), so it counts as night. An
 * undefined mode (0) also counts as night.
 */
internal fun isNightMode(configuration: Configuration) = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO

internal fun updateLightStatusBar(activity: FragmentActivity?) {
    activity ?: return
    val config = activity.resources.configuration
    val isNightMode = isNightMode(config)
    // Only sets the flag in day mode; in night mode any flag already set stays.
    if (FeatureFlags.isEnabled() && !isNightMode) activity.window?.decorView?.let { view ->
        view.systemUiVisibility = view.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

internal fun setLightStatusBar(activity: FragmentActivity?) {
    if (FeatureFlags.isEnabled() && activity != null) activity.window?.decorView?.let { view ->
        view.systemUiVisibility = view.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

internal fun clearLightStatusBar(activity: FragmentActivity?) {
    if (FeatureFlags.isEnabled() && activity != null) activity.window?.decorView?.let { view ->
        view.systemUiVisibility = view.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

@Suppress("DEPRECATION")
internal fun FragmentActivity.setActivityStatusBarColor(@ColorInt color: Int) {
    val window = window
    // The color shows only when the window draws system bar backgrounds and isn't translucent, so
    // both flag changes come first.
    window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window?.clearFlags(FLAG_TRANSLUCENT_STATUS)
    window?.statusBarColor = color
}

@Suppress("DEPRECATION")
internal fun Fragment.setFragmentStatusBarColor(@ColorInt color: Int) {
    val window = activity?.window
    window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window?.clearFlags(FLAG_TRANSLUCENT_STATUS)
    window?.statusBarColor = color
}

// The form that takes the activity as its first argument.
@JvmName("setStatusBarColorOf")
internal fun setActivityStatusBarColor(activity: FragmentActivity, @ColorInt color: Int) =
    activity.setActivityStatusBarColor(color)

// The form that takes the fragment as its first argument.
@JvmName("setFragmentStatusBarColorOf")
internal fun setFragmentStatusBarColor(fragment: Fragment, @ColorInt color: Int) =
    fragment.setFragmentStatusBarColor(color)
