/*
 * Supplies the two user action button labels from string resources: the primary text labels the
 * add button and the secondary text labels the remove button.
 */
package app.user.action

import android.content.Context
import app.res3.ResourceIds

class DefaultUserActionItemFactory(private val appContext : Context) : UserActionItemFactory() {
    override fun getPrimaryText(): String {
        return appContext.getString(ResourceIds.string_user_primary_action)
    }

    override fun getSecondaryText(): String {
        return appContext.getString(ResourceIds.string_user_secondary_config)
    }
}
