/*
 * Caches the payment injector built from the app component. Five entry points, component, provide,
 * from, of and getComponent, all reach the same cached instance, so a screen can use any of them.
 */
package app.di20

import android.content.Context
import com.braredor.BaseApplication
import app.di.payment.PaymentComponent
import app.di.payment.PaymentInjector

object PaymentComponentHolder {
    private var component: PaymentInjector? = null

    /** The names some screens call getComponent by. */
    fun component(context: Context) = getComponent(context)
    fun provide(context: Context) = getComponent(context)
    fun from(context: Context) = getComponent(context)
    fun of(context: Context) = getComponent(context)

    fun getComponent(context: Context): PaymentInjector {
        // Builds only when nothing is cached; afterwards the same injector comes back regardless
        // of the context.
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): PaymentInjector {
        // Needs the application to be a BaseApplication or the cast fails.
        val application = context.applicationContext as BaseApplication
        component = PaymentComponent.builder()
            .appComponent(application.appComponent)
            .build()

        return component!!
    }
}
