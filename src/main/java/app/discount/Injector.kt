package app.discount

import android.content.Context

/** The screen component (AppComponent) under the holder name these screens call. */
object Injector {
    fun component(context: Context) = AppComponent.get(context)
    fun getComponent(context: Context) = AppComponent.get(context)
}
