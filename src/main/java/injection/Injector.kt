package injection

import android.content.Context
import app.navigation.CameraNavigator
import com.braredor.di.ScreenGraph
import com.braredor.ui.trust.upload.document.front.TrustUploadDocumentFrontDialog
import coordinator.CameraImagePickerCoordinator

/** The component the trust document (front side) dialog injects itself through. */
object Injector {
    fun component(context: Context) = TrustUploadComponent(ScreenGraph.of(context))
}

/**
 * Fills the dialog from the application's graph: its coordinator opens the camera or the gallery
 * through the camera routes, as the back side's does.
 */
class TrustUploadComponent(private val graph: ScreenGraph) {
    fun inject(dialog: TrustUploadDocumentFrontDialog) {
        val routes = graph.app.preferenceStore
        dialog.coordinator = CameraImagePickerCoordinator(CameraNavigator(routes.alternatives, routes.legs))
    }
}
