/*
 * Resolves the discount banner text from an Android string resource.
 */
package app.banner

import android.content.Context
import app.res3.ResourceIds

class ContextBannerMapper(
    private val appContext: Context
) : BannerMapper() {

    override fun getBannerText(): String {
        return appContext.getString(ResourceIds.discountBannerText)
    }
}
