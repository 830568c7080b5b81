/*
 * Android implementation that fills in the two wording hooks of CardItemUserAroundFactory using
 * the application context.
 */
package fennozo.card

import android.content.Context
import app.res3.ResourceIds
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DistanceFormatter

class DefaultCardItemUserAroundFactory(
    private val appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    distanceFactory: DistanceFormatter,
    apiConfig: RemoteUrls
) : CardItemUserAroundFactory(
    commonCardIdDataUIFactory = commonCardIdDataUIFactory,
    distanceFactory = distanceFactory,
    apiConfig = apiConfig
) {
    override fun formatDistance(
        distanceType: DistanceFormatter.FormattedDistance
    ): String {
        // CustomDistance is the only case handled, and its distance text is returned unchanged.
        return when (distanceType) {
            is DistanceFormatter.FormattedDistance.CustomDistance -> distanceType.distance
        }
    }

    override fun formatNumberTitle(numberTitleText: String): String {
        // The count text is the format argument of the userAroundNumberTitle resource.
        return appContext.getString(ResourceIds.userAroundNumberTitle, numberTitleText)
    }
}
