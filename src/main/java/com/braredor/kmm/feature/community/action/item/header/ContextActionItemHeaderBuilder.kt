/*
 * Builds the header title by formatting the community action header string resource with the
 * display name through the stored Context; the inherited createHeader supplies the image, subtitle
 * and dialog tag.
 */
package com.braredor.kmm.feature.community.action.item.header

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserRoleManager

class ContextActionItemHeaderBuilder(
    private val appContext: Context,
    apiConfig: RemoteUrls,
    includeOwner: Boolean,
    private val userRoleManager: UserRoleManager
) :
    CommunityActionItemHeaderBuilder(apiConfig, includeOwner) {

    override fun formatTitle(name: String): String {
        return appContext.getString(ResourceIds.communityActionItemHeaderTitle, name)
    }
}
