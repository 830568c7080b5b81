package app.discount

import android.content.Context
import com.braredor.di.AppComponent

/** The screen component (com.braredor.di.AppComponent) under the holder name these screens call. */
object ComponentHolder {
    fun getComponent(context: Context) = AppComponent.get(context)
}
