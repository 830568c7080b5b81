/*
 * Supplies the trust dialog's texts from Android string resources, so TrustUserBuilder can build
 * its dialog from localized wording.
 */
package app.trust.badge

import android.content.Context
import app.res3.ResourceIds

class ResourceWordingProvider(
    private val appContext: Context
) : TrustUserBuilder() {

    /**
     * Each call reads all nine strings from appContext again and caches nothing; a missing
     * resource id fails here with the exception getString throws.
     */
    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.trustUserTitle),
            subtitlePAText = appContext.getString(ResourceIds.trustUserSubtitleParent),
            subtitleBSText = appContext.getString(ResourceIds.trustUserSubtitleBabysitter),
            contactText = appContext.getString(ResourceIds.trustUserContact),
            profileText = appContext.getString(ResourceIds.trustUserProfile),
            goldText = appContext.getString(ResourceIds.trustUserGold),
            chartText = appContext.getString(ResourceIds.trustUserChart),
            rescueText = appContext.getString(ResourceIds.trustUserRescue),
            closeText = appContext.getString(ResourceIds.trustUserClose)
        )
    }
}
