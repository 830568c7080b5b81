package flags

import android.os.Build

/** Screen features that depend on the running Android version. */
object FeatureFlags {
    /** The flagged brand colours follow the system theme, which styles them from Android 12 (API 31). */
    val isBrandThemeEnabled: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Contacts are a runtime permission, asked on screen, from Android 6 (API 23). */
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** From Android 13 (API 33) picking an image needs no storage permission. */
    fun skipsStoragePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** From Android 13 (API 33) the gallery choice goes back to the caller as a fragment result. */
    fun usesGalleryResult(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
