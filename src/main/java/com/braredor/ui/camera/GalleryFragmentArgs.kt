package com.braredor.ui.camera

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The gallery's navigation argument: the directory whose media it pages through. NavArgsLazy
 * builds it through the static fromBundle.
 */
data class GalleryFragmentArgs(val mediaDirectory: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(KEY_MEDIA_DIRECTORY, mediaDirectory) }

    companion object {
        private const val KEY_MEDIA_DIRECTORY = "mediaDirectory"

        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            val mediaDirectory = bundle.getString(KEY_MEDIA_DIRECTORY)
                ?: throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing")
            return GalleryFragmentArgs(mediaDirectory)
        }
    }
}
