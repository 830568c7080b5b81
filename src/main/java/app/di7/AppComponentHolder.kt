/*
 * Lazily builds and caches one AppComponent from the application's own component, and reuses it on
 * later calls.
 */
package app.di7

import android.content.Context
import com.braredor.BaseApplication

object AppComponentHolder {
	private lateinit var component: AppComponent
	fun getComponent(context: Context): AppComponent {
		if (!(AppComponentHolder::component.isInitialized)) {
			// This cast throws if the application is not a BaseApplication.
			val appContext = context.applicationContext as BaseApplication
			component = ComponentBuilder.builder().appComponent(appContext.appComponent).build()
		}
		return component
	}
}
