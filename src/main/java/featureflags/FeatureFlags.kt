package featureflags

import android.os.Build

/** Dynamic colour (Material You) needs Android 12 (API 31) or later. */
object FeatureFlags {
    fun isDynamicColorSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** A configuration holds a list of locales from Android 7 (API 24). */
    fun isMultiLocale(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
