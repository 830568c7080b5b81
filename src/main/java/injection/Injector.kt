package injection

import android.content.Context
import com.braredor.di.AppComponent

/** The screen component (com.braredor.di.AppComponent) under the holder name the trust upload dialog calls. */
object Injector {
    fun component(context: Context) = AppComponent.get(context)
}
