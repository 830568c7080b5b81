/*
 * Supplies the community home top bar title from an Android string resource.
 */
package com.braredor.kmm.feature.community.home.topbar

import android.content.Context
import app.res3.ResourceIds

class TitleFromResources(private val appContext: Context) : CommunityHomeTopBarFactory() {
    override fun getTitle(): String = appContext.getString(ResourceIds.community_home_title)
}
