package config

import android.os.Build

/** View features that the app uses only where the running Android version has them. */
object FeatureFlags {
    /** Framework compound drawable tints (TextView.compoundDrawableTintList) came with Android 6 (API 23). */
    fun isTintCompatEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Compound drawables carry their own tint list from Android 6 (API 23). */
    fun isCompoundDrawableEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
