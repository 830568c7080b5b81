package app.di20

import android.content.Context
import com.braredor.di.AppComponent

/** The screen component (com.braredor.di.AppComponent) under the holder name the community search and scan call. */
object InjectorHolder {
    fun getComponent(context: Context) = AppComponent.get(context)
}
