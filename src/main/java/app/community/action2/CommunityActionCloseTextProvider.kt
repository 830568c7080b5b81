/*
 * Supplies the community action close text, reading the string resource from the app context on
 * every access.
 */
package app.community.action2

import android.content.Context
import app.res3.ResourceIds

class CommunityActionCloseTextProvider(
    private val appContext: Context,
) : BaseCommunityActionCloseTextProvider() {

    override val closeText: String
        get() = appContext.getString(ResourceIds.communityActionCloseText)

}
