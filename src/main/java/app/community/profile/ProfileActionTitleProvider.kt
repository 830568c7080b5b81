/*
 * Provides the community profile action's title, read from Android string resources on each
 * access.
 */
package app.community.profile

import android.content.Context
import app.res3.ResourceIds

internal class ProfileActionTitleProvider(private val appContext: Context) : ActionTitleProvider() {

    override val title: String
        get() = appContext.getString(ResourceIds.communityActionProfileTitle)
}
