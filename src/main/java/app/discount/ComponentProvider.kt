package app.discount

import android.content.Context

/** The screen component (AppComponent) under the holder name the edit profile screen calls. */
object ComponentProvider {
    fun get(context: Context) = AppComponent.get(context)
}
