/*
 * Provides the enterprises injector, built once through EnterprisesComponent's builder with the
 * app component attached and then returned from the cached field on every later call.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import app.enterprises.EnterprisesComponent
import app.enterprises.EnterprisesInjector

object EnterprisesComponentHolder {
    private var component: EnterprisesInjector? = null

    fun getComponent(context: Context): EnterprisesInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): EnterprisesInjector {
        // A context that is not backed by a BaseApplication makes this cast throw.
        val application = context.applicationContext as BaseApplication
        component = EnterprisesComponent.builder()
            .appComponent(application.appComponent)
            .build()

        return component!!
    }
}
