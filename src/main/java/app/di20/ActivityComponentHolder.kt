/*
 * Keeps one activity-level injector for the whole process. The first request builds it on the
 * application's shared app component, and every later request returns that same cached object.
 */
package app.di20

import activity.injection.ActivityInjector
import activity.injection.DaggerActivityComponent
import android.content.Context
import com.braredor.BaseApplication

object ActivityComponentHolder {
    private var component: ActivityInjector? = null

    /**
     * Alias of getComponent that returns the same cached instance.
     */
    fun component(context: Context): ActivityInjector = getComponent(context)

    fun getComponent(context: Context): ActivityInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): ActivityInjector {
        // Throws ClassCastException unless the application object is a BaseApplication.
        val application = context.applicationContext as BaseApplication
        component = DaggerActivityComponent.builder()
            .setAppComponent(application.appComponent)
            .build()

        return component!!
    }
}
