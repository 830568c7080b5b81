/*
 * Stores the feature injector after its first construction from the app component, so later
 * getComponent calls skip building and return the stored one.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import feature.DaggerFeatureComponent
import feature.FeatureInjector

object FeatureComponentHolder {
    private var component: FeatureInjector? = null

    fun getComponent(context: Context): FeatureInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): FeatureInjector {
        // The cast requires the application to be a BaseApplication.
        val application = context.applicationContext as BaseApplication
        component = DaggerFeatureComponent.builder()
            .dependencies(application.appComponent)
            .build()

        return component!!
    }
}
