package app.discount

import android.content.Context
import app.navigation.CameraNavigator
import com.braredor.BraredorApp
import com.braredor.ui.trust.upload.document.back.TrustUploadDocumentBackDialog
import coordinator.CameraImagePickerCoordinator
import app.di20.AppComponent as ApplicationComponent

/**
 * Injects the trust document back dialog from the application's graph: its coordinator opens the
 * camera or the gallery through the camera routes, as the picture picker's does.
 */
class SybebexDB(private val app: ApplicationComponent) {

    fun inject(dialog: TrustUploadDocumentBackDialog) {
        val routes = app.preferenceStore
        dialog.coordinator = CameraImagePickerCoordinator(CameraNavigator(routes.alternatives, routes.legs))
    }

    companion object {
        fun get(context: Context) = SybebexDB((context.applicationContext as BraredorApp).appComponent)
    }
}
