package app.media

import activity.result.contract.MediaPicker

/**
 * Each call builds a new MediaSettings with the given type.
 */
fun createMediaSettings(mediaType: MediaPicker.MediaType): MediaSettings {
    return MediaSettings.Builder().setMediaType(mediaType).build()
}
