/*
 * Supplies header wording from Android string resources, choosing the resource by section name and
 * inserting the count as text.
 */
package app.intent.header

import android.content.Context
import app.res3.ResourceIds

class ContextApplicationIntentHeaderFactory(
    private val context: Context,
) : ApplicationIntentHeaderFactory() {

    override fun loadWording(count: Int, section: String): Wording {
        // Only three section names are recognised. Any other section, such as "archived", gets an
        // empty header text rather than an error.
        val headerText: String = when (section) {
            "relation_in_common" -> context.getString(
                ResourceIds.headerRelationInCommon,
                count.toString(),
            )
            "other" -> context.getString(
                ResourceIds.headerOther,
                count.toString(),
            )
            "smart_alert" -> context.getString(
                ResourceIds.headerSoldeNor,
                count.toString(),
            )
            else -> ""
        }
        return Wording(
            headerText = headerText,
        )
    }
}
