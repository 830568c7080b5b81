package injection

import android.content.Context
import com.braredor.di.ScreenGraph
import com.braredor.ui.trust.upload.document.front.TrustUploadDocumentFrontDialog

/** The component the trust document (front side) dialog injects itself through. */
object Injector {
    fun component(context: Context) = TrustUploadComponent(ScreenGraph.of(context))
}

/**
 * Fills the dialog from the application's graph. Its only field, the gallery/camera coordinator
 * (coordinator.GalleryPhotoCoordinator), has no binding there yet, so nothing is set.
 */
class TrustUploadComponent(@Suppress("unused") private val graph: ScreenGraph) {
    fun inject(@Suppress("UNUSED_PARAMETER") dialog: TrustUploadDocumentFrontDialog) = Unit
}
