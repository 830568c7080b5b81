/*
 * Supplies the top bar's title, separator and content text from Android string resources, so
 * TopbarFactory can build the bar without knowing where wording comes from.
 */
package com.braredor.kmm.feature.details.application.topbar

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteFlags

class ResourceTopbarFactory(
    private val appContext: Context,
    featureConfig: RemoteFlags,
    isNameShown: Boolean
) : TopbarFactory(featureConfig, isNameShown) {

    override fun buildWording(userTruncatedFullName: String): Wording {
        val title = appContext.getString(ResourceIds.topbarTitle)
        val separator = appContext.getString(ResourceIds.topbarSeparator)
        // The truncated name is passed as a format argument, so the content resource must contain
        // a matching placeholder.
        val content = appContext.getString(ResourceIds.topbarContent, userTruncatedFullName)
        return Wording(title, separator, content)
    }
}
