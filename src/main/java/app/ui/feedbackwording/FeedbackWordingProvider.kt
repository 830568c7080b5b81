/*
 * Supplies the subscribe button wording from the subscribe_button string resource of the held
 * context.
 */
package app.ui.feedbackwording

import android.content.Context
import app.res2.StringIds
import app.subscription.ui.SubscribeButtonDataFactory

class FeedbackWordingProvider(private val context: Context): SubscribeButtonDataFactory() {
    /**
     * A custom getter, so each read looks up the string again.
     */
    override val wording: Wording get() {
        return Wording(context.getString(StringIds.subscribe_button))
    }
}
