/*
 * Makes a MediaSettings for the given media type in one call through the builder.
 */
package app.media

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as MediaPicker

fun createMediaSettings(mediaType: MediaPicker.VisualMediaType): MediaSettings {
    return MediaSettings.Builder().setMediaType(mediaType).build()
}
