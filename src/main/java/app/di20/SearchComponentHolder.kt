/*
 * Holds the search injector: built once on the application's app component and reused for the rest
 * of the process.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import search.DaggerSearchComponent
import search.SearchInjector

object SearchComponentHolder {
    private var component: SearchInjector? = null

    fun getComponent(context: Context): SearchInjector {
        // Later calls ignore the context because the cached component is returned first.
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): SearchInjector {
        val application = context.applicationContext as BaseApplication
        component = DaggerSearchComponent.builder()
            .dependencies(application.appComponent)
            .build()

        return component!!
    }
}
