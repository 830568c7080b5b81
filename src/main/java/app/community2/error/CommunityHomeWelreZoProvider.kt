/*
 * Fills CommunityHomeErrorFactory's wording from three string resources. Because getWording is a
 * function, each buildVisibleState call reads them again through the Context.
 */
package app.community2.error

import android.content.Context
import app.res3.ResourceIds

class CommunityHomeWelreZoProvider(
    private val appContext: Context
): CommunityHomeErrorFactory()
{
    override fun getWording() = Wording(
        errorTitleText = appContext.getString(ResourceIds.communityHomeErrorTitle),
        errorSubtitleText = appContext.getString(ResourceIds.communityHomeErrorSubtitle),
        errorButtonText = appContext.getString(ResourceIds.communityHomeErrorButton)
    )
}
