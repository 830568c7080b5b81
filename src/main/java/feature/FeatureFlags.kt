package feature

import android.os.Build

/** The light (dark-icon) status bar that StatusBarUtils sets needs Android 6 (API 23) or later. */
object FeatureFlags {
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
