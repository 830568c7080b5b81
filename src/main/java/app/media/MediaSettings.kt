package app.media

import activity.result.contract.MediaPicker

class MediaSettings {
    /**
     * Defaults to DefaultMediaType.INSTANCE unless the builder sets another type.
     */
    var mediaType: MediaPicker.MediaType =
        MediaPicker.DefaultMediaType
            .INSTANCE

    class Builder {
        private var mediaType: MediaPicker.MediaType =
            MediaPicker.DefaultMediaType
                .INSTANCE

        /**
         * Returns this builder for chaining; the last call wins.
         */
        fun setMediaType(mediaType: MediaPicker.MediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        fun build(): MediaSettings {
            val settings = MediaSettings()
            settings.mediaType = mediaType
            return settings
        }
    }
}
