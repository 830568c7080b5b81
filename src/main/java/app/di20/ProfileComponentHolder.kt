/*
 * Creates the profile injector on first request, with the app component as its dependency, and
 * then returns that same stored instance to every later caller.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import profile.DaggerProfileComponent
import profile.ProfileInjector

object ProfileComponentHolder {
    private var component: ProfileInjector? = null

    fun getComponent(context: Context): ProfileInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): ProfileInjector {
        // Fails with ClassCastException if the application is not a BaseApplication.
        val application = context.applicationContext as BaseApplication
        component = DaggerProfileComponent.builder()
            .dependencies(application.appComponent)
            .build()

        return component!!
    }
}
