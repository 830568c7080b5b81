package app.di.holder

import app.navigation.CameraNavigator
import com.braredor.ui.picker.PickerDialog
import coordinator.CameraImagePickerCoordinator
import app.di20.AppComponent as ApplicationComponent

/**
 * Injects the picture source picker (PickerDialog) from the application component: its coordinator
 * opens the camera or the gallery through the registered camera and external app routers.
 */
internal interface AppComponent {
    fun inject(dialog: PickerDialog)
}

internal class AppComponentFactory private constructor() {
    private var appComponent: ApplicationComponent? = null

    fun appComponent(component: ApplicationComponent) = apply { appComponent = component }

    fun build(): AppComponent = PickerComponent(checkNotNull(appComponent) { "appComponent must be set" })

    companion object {
        fun builder() = AppComponentFactory()
    }
}

private class PickerComponent(private val app: ApplicationComponent) : AppComponent {
    override fun inject(dialog: PickerDialog) {
        val routes = app.preferenceStore
        dialog.coordinator = CameraImagePickerCoordinator(CameraNavigator(routes.alternatives, routes.legs))
    }
}
