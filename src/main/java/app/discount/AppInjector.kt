package app.discount

import android.content.Context

/** The screen component (AppComponent) under the holder name the legacy review rate screens call. */
object AppInjector {
    fun getComponent(context: Context) = AppComponent.get(context)
}
