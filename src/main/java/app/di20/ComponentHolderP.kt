package app.di20

import android.content.Context
import app.navigation.ExternalUrlPresenter
import com.braredor.BaseApplication
import com.braredor.ui.hire.HireAndroidDialog

/**
 * Injects the hire dialog from the application's graph: its coordinator opens the hire info page
 * (the remote config's url) through the external url router.
 */
class ComponentHolderP private constructor(private val app: AppComponent) {

    fun inject(dialog: HireAndroidDialog) {
        dialog.coordinator = ExternalUrlPresenter(app.preferenceStore.policy, app.remoteSyncClient)
    }

    companion object {
        /** Throws ClassCastException if the application is not a BaseApplication. */
        fun getComponent(context: Context) = ComponentHolderP((context.applicationContext as BaseApplication).appComponent)
    }
}
