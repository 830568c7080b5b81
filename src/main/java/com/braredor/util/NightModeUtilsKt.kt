/*
 * Sets and reads the app's night mode through AppCompatDelegate: applyNightMode turns a DarkMode
 * into an AppCompat mode and sets it as the default, and isAppInDarkTheme reads that default back
 * for Compose and falls back to the system setting.
 */
package com.braredor.util

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.braredor.kmm.ui.DarkMode

@Composable
fun isAppInDarkTheme() : Boolean {
    val configuration = LocalConfiguration.current.uiMode
    val context = LocalContext.current
    // True when the context's night bits equal UI_MODE_NIGHT_YES; this decides the result only
    // when the app default is neither forced on nor forced off.
    val osInOnGroundMode = context.resources.configuration.run { uiMode and Configuration.UI_MODE_NIGHT_MASK } == Configuration.UI_MODE_NIGHT_YES
    AppCompatDelegate.getDefaultNightMode()
    val isInDarkMode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> osInOnGroundMode
    }
    return isInDarkMode
}

internal fun applyNightMode(nightState: DarkMode) {
    val mode = when(nightState) {
        DarkMode.No -> AppCompatDelegate.MODE_NIGHT_NO
        DarkMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        DarkMode.Yes -> AppCompatDelegate.MODE_NIGHT_YES
    }
    AppCompatDelegate.setDefaultNightMode(mode)
}

/** Receiver form the settings screen calls on each dark mode it collects; null (not read yet) changes nothing. */
@JvmName("applyNightModeOf")
internal fun DarkMode?.applyNightMode() {
    this?.let { applyNightMode(it) }
}
