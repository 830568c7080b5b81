package app.di7

import androidx.lifecycle.ViewModelProvider
import app.di20.FeatureViewModelFactory
import app.navigation.CameraNavigator2
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.ui.PictureViewModel
import com.braredor.ui.child.ChildActionsDialog
import com.braredor.ui.child.PostChildFragment
import javax.inject.Provider
import app.di20.AppComponent as ApplicationComponent

/**
 * Injects the child screens that ChildRouter opens (the child actions dialog and the child form)
 * from the application component; hand-written like the other components here.
 */
interface AppComponent {
    fun inject(dialog: ChildActionsDialog)
    fun inject(fragment: PostChildFragment)
}

class ComponentBuilder private constructor() {
    private var appComponent: ApplicationComponent? = null

    fun appComponent(component: ApplicationComponent) = apply { appComponent = component }

    fun build(): AppComponent = ChildComponent(checkNotNull(appComponent) { "appComponent must be set" })

    companion object {
        @JvmStatic
        fun builder() = ComponentBuilder()
    }
}

private class ChildComponent(private val app: ApplicationComponent) : AppComponent {

    // The child form and its picture: each get() builds the view model from the application's
    // repositories.
    private fun viewModelFactory(): ViewModelProvider.Factory = FeatureViewModelFactory(
        mapOf(
            ChildEditViewModel::class.java to Provider {
                ChildEditViewModel(app.application, app.pushTokenManager, app.clipboardHelper, app.deepLinkHandler)
            },
            PictureViewModel::class.java to Provider {
                PictureViewModel(app.pushRegistrar, app.retryPolicy, app.routeResolver, app.fileStorage, app.permissionChecker, app.deepLinkHandler)
            },
        )
    )

    override fun inject(dialog: ChildActionsDialog) {
        dialog.requestConfig = app.remoteAuthClient
        dialog.viewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: PostChildFragment) {
        fragment.coordinator = CameraNavigator2(app.retryPolicy)
        fragment.config = app.remoteSyncClient
        fragment.mViewModelFactory = viewModelFactory()
    }
}
