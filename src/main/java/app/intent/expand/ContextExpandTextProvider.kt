/*
 * Turns the two counts into expand-row wording by picking one Android string resource and
 * formatting the chosen count into it as text.
 */
package app.intent.expand

import android.content.Context
import app.res3.ResourceIds

class ContextExpandTextProvider(
    private val appContext: Context
) : ExpandTextProvider() {

    override fun wordingFor(section: String, nonExpandCount: Int, expandCount: Int): Wording {
        // A nonExpandCount of 1 or more wins over expandCount; for example, counts 0 and 1 select
        // the singular expand string, and counts of zero or below both fall to the default.
        val expandText = if (nonExpandCount > 1) {
            appContext.getString(ResourceIds.nonExpandCountPlural, nonExpandCount.toString())
        } else if (nonExpandCount == 1) {
            appContext.getString(ResourceIds.nonExpandCountSingular, nonExpandCount.toString())
        } else if (expandCount > 1) {
            appContext.getString(ResourceIds.expandCountPlural, expandCount.toString())
        } else if (expandCount == 1) {
            appContext.getString(ResourceIds.expandCountSingular, expandCount.toString())
        } else {
            appContext.getString(ResourceIds.expandTextDefault)
        }
        return Wording(
            expandText = expandText
        )
    }

}
