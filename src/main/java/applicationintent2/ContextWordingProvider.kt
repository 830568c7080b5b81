/*
 * Picks the localized "more" string from count first. limit is used only when count is zero or
 * below, and a plain string is the fallback when both are under one.
 */
package applicationintent2

import android.content.Context
import app.res3.ResourceIds

class ContextWordingProvider(private val appContext: Context) : ApplicationIntentListItemFactory() {
    /**
     * For example, count 0 and limit 2 give the limit-many string filled with "2". Count 1 and
     * limit 5 give the count-one string, and limit is ignored.
     */
    @Suppress("CascadeIf")
    override fun createWording(section: String, count: Int, limit: Int): MoreTextWording = if (count > 1) {
        MoreTextWording(moreText = appContext.getString(ResourceIds.application_intent_more_count_many, count.toString()))
    } else if (count == 1) {
        MoreTextWording(moreText = appContext.getString(ResourceIds.application_intent_more_count_one, count.toString()))
    } else if (limit > 1) {
        MoreTextWording(moreText = appContext.getString(ResourceIds.application_intent_more_limit_many, limit.toString()))
    } else if (limit == 1) {
        MoreTextWording(moreText = appContext.getString(ResourceIds.application_intent_more_limit_one, limit.toString()))
    } else {
        MoreTextWording(moreText = appContext.getString(ResourceIds.application_intent_more))
    }
}
