/*
 * Keeps one general injector for the process. getComponent returns the cached one when present;
 * otherwise it builds one on the app component and stores it before returning it.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import di3.Injector
import di3.InjectionComponents

object InjectionComponentHolder {
    private var component: Injector? = null

    /** The name some screens call getComponent by. */
    fun component(context: Context) = getComponent(context)

    fun getComponent(context: Context): Injector {
        // Early return: once cached, the context is not used again.
        component?.let {
            return it
        }

        val application = context.applicationContext as BaseApplication
        return InjectionComponents.builder()
            .setComponent(application.appComponent)
            .build()
            .also {
                // Stored here so the next call takes the early return instead of building again.
                component = it
            }!!
    }
}
