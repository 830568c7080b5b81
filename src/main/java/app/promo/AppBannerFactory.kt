/*
 * Supplies BannerFactory's wording by loading the banner tag, subtitle and close-button strings
 * from Android resources through the given Context.
 */
package app.promo

import android.content.Context
import app.res3.ResourceIds

class AppBannerFactory(private val appContext: Context): BannerFactory() {
    override fun wording() = Wording(
        tagText = appContext.getString(ResourceIds.bannerTagText),
        subtitleText = appContext.getString(ResourceIds.bannerSubtitleText),
        closeText = appContext.getString(ResourceIds.bannerCloseText)
    )
}
