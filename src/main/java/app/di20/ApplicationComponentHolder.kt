/*
 * Caches a single application injector. The first getComponent call builds it with the app
 * component as its dependency, and later calls return that object whatever context they pass.
 */
package app.di20

import android.content.Context
import application.ApplicationInjector
import application.DaggerApplicationComponent
import com.braredor.BaseApplication

object ApplicationComponentHolder {
    private var component: ApplicationInjector? = null

    fun getComponent(context: Context): ApplicationInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): ApplicationInjector {
        // The context only leads to the application, so any context of the app works.
        val application = context.applicationContext as BaseApplication
        component = DaggerApplicationComponent.builder()
            .dependencies(application.appComponent)
            .build()

        return component!!
    }
}
