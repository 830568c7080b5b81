package app.di

import android.content.Context
import com.braredor.di.AppComponent

/** The screen component (com.braredor.di.AppComponent) under the holder name the place list calls. */
object ComponentHolder {
    fun getComponent(context: Context) = AppComponent.get(context)
}
