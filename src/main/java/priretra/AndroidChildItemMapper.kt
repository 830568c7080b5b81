/*
 * Android side of the child row mapper: turns each RoadType case into a localized string from the
 * application Context's resources. Cases that carry a value pass it, converted to text, as the
 * single format argument, while the three value-less cases use fixed strings.
 */
package priretra

import android.content.Context
import app.account.RoadType
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls

class AndroidChildItemMapper(
    apiConfig : RemoteUrls,
    private val appContext: Context,
    isMasked : Boolean
) : PrireTraItemMapper(apiConfig, isMasked) {

    override fun formatChildAge(childAgeType: RoadType): String {
        // The when has no else branch, so adding a RoadType case stops this compiling until it is
        // handled here.
        return when (childAgeType) {
            is RoadType.StopsRoad -> appContext.getString(ResourceIds.childAgeRoact, childAgeType.value.toString())
            is RoadType.TransfersRoad -> appContext.getString(ResourceIds.childAgeTransfers, childAgeType.value.toString())
            is RoadType.DurationRoad -> appContext.getString(ResourceIds.childAgeDuration, childAgeType.value.toString())
            RoadType.DirectRoad -> appContext.getString(ResourceIds.childAgeDirect)
            RoadType.UnknownRoad -> appContext.getString(ResourceIds.childAgeUnknown)
            RoadType.NoRoad -> appContext.getString(ResourceIds.childAgeNone)
        }
    }
}
