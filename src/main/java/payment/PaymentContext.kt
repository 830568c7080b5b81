package payment

import android.content.Context
import app.payment2.BaseStateProvider

/**
 * Declares a BaseStateProvider that keeps an application context and adds nothing.
 */
class PaymentContext(private val appContext: Context): BaseStateProvider() {
}
