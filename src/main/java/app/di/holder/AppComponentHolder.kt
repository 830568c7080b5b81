/*
 * Gives out one AppComponent per process: the first getInstance call builds it from the
 * application's component, and later calls return that cached instance.
 */
package app.di.holder

import android.content.Context
import com.braredor.BaseApplication

internal object AppComponentHolder {

    private var instance: AppComponent? = null

    fun getInstance(context: Context): AppComponent {
        return instance ?: createComponent(context)
    }

    // Builds the component from the application's one and caches it.
    private fun createComponent(context: Context): AppComponent {
        // The cast throws if the application context is not a BaseApplication.
        val app = context.applicationContext as BaseApplication
        instance = AppComponentFactory.builder()
            .appComponent(app.appComponent)
            .build()
        return instance!!
    }
}
