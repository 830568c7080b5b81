/*
 * Resolves the item header label from an Android string resource via Context.
 */
package app.strings

import android.content.Context
import app.res3.ResourceIds

class ContextStringProvider (private val context: Context):ItemHeaderFactory() {
    override val label: String
         get() = context.getString(ResourceIds.itemHeaderLabel)

}
