/*
 * Supplies a CardAddUIFactory whose data UI factory is a StringMessageSource built from the given
 * context.
 */
package messages

import android.content.Context
import app.subscription.settle.CardAddUIFactory
import app.subscription.settle.SubscribeDataUIFactory

class ContextMessageSource(context: Context) : CardAddUIFactory() {

    override val dataUIFactory: SubscribeDataUIFactory = StringMessageSource(context)
}
