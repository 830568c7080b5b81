/*
 * Exposes a FeedbackWordingProvider built from the given context as the factory that
 * SubscribeButtonUIFactory reads.
 */
package app.ui.feedbackwording

import android.content.Context
import app.subscription.ui.SubscribeButtonDataFactory
import app.subscription.ui.SubscribeButtonUIFactory

class FeedbackWordingHolder(context: Context) : SubscribeButtonUIFactory() {
    override val factory: SubscribeButtonDataFactory get() {
        return wording
    }

    /**
     * Created once per holder, so every read of factory returns this same instance.
     */
    private val wording = FeedbackWordingProvider(context)
}
