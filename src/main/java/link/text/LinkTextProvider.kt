/*
 * Supplies the subscription recap condition wording, made of the full text and its link part, read
 * from string resources on each access.
 */
package link.text

import android.content.Context
import strings.StringIds
import subscription.recap.SubscriptionRecapConditionProvider

internal class LinkTextProvider(
    private val context: Context
) : SubscriptionRecapConditionProvider() {
    override val wording: Wording
        get() {
            val linkPartKey = context.getString(StringIds.recap_condition_link)
            // The link string is the format argument, so it appears inside the full text.
            val fullTextKey = context.getString(StringIds.recap_condition_full_text, linkPartKey)
            return Wording(fullTextKey, linkPartKey)
        }
}
