package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.UriNavigator

/**
 * What the image picker's buttons open, for the outcome the picker was shown for: the in-app
 * camera, or the gallery (the crop screen, which takes its image from the gallery).
 */
interface PickerCoordinator {
    fun openCamera(activity: FragmentActivity, type: UriNavigator.Outcome)
    fun openGallery(activity: FragmentActivity, type: UriNavigator.Outcome)
    fun openDocumentGallery(activity: FragmentActivity, type: UriNavigator.Outcome)
}
