/*
 * Holds one details component for the process, built from the application's app component on first
 * use. The methods component, from and getComponent are interchangeable entry points that share
 * one cache.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import app.details.component.DetailsComponent
import app.details.component.DetailsComponentFactory

object DetailsComponentHolder {
    private var component: DetailsComponent? = null

    /**
     * Same result as getComponent; kept as a separate entry point.
     */
    fun component(context: Context): DetailsComponent = getComponent(context)

    /**
     * Same result as getComponent as well.
     */
    fun from(context: Context): DetailsComponent = getComponent(context)

    fun getComponent(context: Context): DetailsComponent {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): DetailsComponent {
        val application = context.applicationContext as BaseApplication
        component = DetailsComponentFactory.builder()
            .appComponent(application.appComponent)
            .build()

        return component!!
    }
}
