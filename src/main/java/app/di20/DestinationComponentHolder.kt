/*
 * Lazily creates the destination injector from the application's app component and keeps it in a
 * private field, so every screen asking for it shares one instance.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import app.destination.di.DaggerDestinationComponent
import app.destination.di.DestinationInjector

object DestinationComponentHolder {
    private var component: DestinationInjector? = null

    fun getComponent(context: Context): DestinationInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): DestinationInjector {
        // The application must be a BaseApplication, or the cast throws.
        val application = context.applicationContext as BaseApplication
        component = DaggerDestinationComponent.builder()
            .appComponent(application.appComponent)
            .build()

        return component!!
    }
}
