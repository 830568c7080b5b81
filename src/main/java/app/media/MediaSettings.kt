/*
 * Stores which kind of visual media a picker should accept, built through a fluent builder that
 * copies its chosen type into a new settings object.
 */
package app.media

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as MediaPicker

class MediaSettings {
    /**
     * Defaults to ImageAndVideo unless the builder sets another type.
     */
    var mediaType: MediaPicker.VisualMediaType =
        MediaPicker.ImageAndVideo

    class Builder {
        private var mediaType: MediaPicker.VisualMediaType =
            MediaPicker.ImageAndVideo

        fun setMediaType(mediaType: MediaPicker.VisualMediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        fun build(): MediaSettings {
            // Each build call makes a new instance, so setting a new type on the builder later
            // does not change settings that were already built.
            val settings = MediaSettings()
            settings.mediaType = mediaType
            return settings
        }
    }
}
