package coordinator

import androidx.fragment.app.FragmentActivity
import app.navigation.CameraActions
import app.navigation.PickerCoordinator
import app.navigation2.UriNavigator

/** The picker's coordinator over the camera navigator: each choice keeps the outcome's request code. */
class CameraImagePickerCoordinator(private val cameraActions: CameraActions) : PickerCoordinator {
    override fun openCamera(activity: FragmentActivity, type: UriNavigator.Outcome) =
        cameraActions.requestCameraPermission(activity, type)

    override fun openGallery(activity: FragmentActivity, type: UriNavigator.Outcome) =
        cameraActions.openCamera(activity, type)

    override fun openDocumentGallery(activity: FragmentActivity, type: UriNavigator.Outcome) =
        cameraActions.openCamera(activity, type)
}
