package app.discount

import android.content.Context

/** The screen component (AppComponent) under the holder name these screens call. */
object ComponentHolder {
    fun getComponent(context: Context) = AppComponent.get(context)
}
