/*
 * Android version of the description text hooks: it turns a formatted distance, an optional city
 * and the ride-back flag into display strings using the app Context and string resources. The
 * shared base class builds the whole description and calls these three methods for the parts that
 * depend on the locale.
 */
package details.application.description

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DistanceFormatter

class AndroidApplicationItemDescriptionFactory(
    private val appContext: Context,
    dateFactory: DateFormatter,
    distanceFactory: DistanceFormatter,
) : ApplicationItemDescriptionFactory(dateFactory, distanceFactory) {

    /**
     * A null distance gives an empty string, and createDescription also hides that row when the
     * distance is null.
     */
    override fun formatDistance(distance: DistanceFormatter.FormattedDistance?): String =
        when (distance) {
            null -> ""
            is DistanceFormatter.FormattedDistance.CustomDistance -> appContext.getString(
                ResourceIds.distanceToUser,
                distance.distance,
            )
        }

    /**
     * The city only appears next to a distance; with a null distance the city is dropped and the
     * result is an empty string.
     */
    override fun formatCity(distance: DistanceFormatter.FormattedDistance?, city: String): String {
        return when (distance) {
            null -> ""
            is DistanceFormatter.FormattedDistance.CustomDistance -> appContext.getString(
                ResourceIds.distanceToUserWithCity,
                distance.distance,
                city,
            )
        }
    }

    /**
     * Only the choice of resource depends on the flag; the row itself is always shown by
     * createDescription.
     */
    override fun rideBackText(needRideBack: Boolean): String {
        val resourceId = if (needRideBack) {
            ResourceIds.rideBackNeeded
        } else {
            ResourceIds.rideBackNotNeeded
        }
        return appContext.getString(resourceId)
    }
}
