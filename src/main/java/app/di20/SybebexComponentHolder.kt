package app.di20

import android.content.Context
import app.sybebex.di.SybebexComponent
import app.sybebex.di.SybebexInjector
import com.braredor.BaseApplication

/**
 * Lazily builds the Sybebex injector with the app component as its parent and caches it, so
 * component and getComponent both return one shared object.
 */
object SybebexComponentHolder {
    private var component: SybebexInjector? = null

    /**
     * Alias that delegates to getComponent and shares its cache.
     */
    fun component(context: Context): SybebexInjector = getComponent(context)

    fun getComponent(context: Context): SybebexInjector {
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): SybebexInjector {
        // The application object must be a BaseApplication for this cast to succeed.
        val application = context.applicationContext as BaseApplication
        component = SybebexComponent.builder()
            .setParentComponent(application.appComponent)
            .build()

        return component!!
    }
}
