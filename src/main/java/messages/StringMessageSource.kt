/*
 * Supplies subscription wording from an Android string resource, looking the string up again
 * through the context on each read of wording.
 */
package messages

import android.content.Context
import app.subscription.settle.SubscribeDataUIFactory
import commonres.StringIds

class StringMessageSource(private val context: Context) : SubscribeDataUIFactory() {

    override val wording: SubscribeDataUIFactory.Wording
        get() = SubscribeDataUIFactory.Wording(
            context.getString(
                StringIds.C6
            )
        )
}
