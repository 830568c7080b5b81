package platform

import android.os.Build

/** Platform features that the app's views use only where the running Android version has them. */
object FeatureFlags {
    /** Animatable2 callbacks on framework animated vector drawables came with Android 6 (API 23). */
    fun isAnimationCallbackEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
