/*
 * Supplies the label for the delete action by reading a string resource through the application
 * Context.
 */
package app.action.label

import android.content.Context
import app.res3.ResourceIds

class DefaultActionLabelProvider(private val appContext: Context) : DeleteFactory() {
    override fun getLabel(): String = appContext.getString(ResourceIds.string_action_delete)
}
