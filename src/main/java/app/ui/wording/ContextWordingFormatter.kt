/*
 * Fills the three formatting hooks of DistanceWordingFormatter with Android string resources, read
 * through the given context. The base class hands these hooks the formatted distance and friend
 * texts, then merges them into one state line.
 */
package app.ui.wording

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DistanceFormatter

class ContextWordingFormatter(
    private val appContext: Context,
    distanceFactory: DistanceFormatter
) : DistanceWordingFormatter(distanceFactory) {

    override fun formatStateText(distanceText: String?, friendsText: String?): Wording {
        // Picks one of four outcomes by which texts are present. For example, distance "2 km" with
        // no friends text formats stateDistance with "2 km".
        return when {

            distanceText == null && friendsText == null -> {
                // The empty text makes the base class hide the state line, since it shows only
                // non-blank text.
                Wording("")
            }

            distanceText != null && friendsText == null -> {
                val message = appContext.getString(ResourceIds.stateDistance, distanceText)
                Wording(message)
            }
            distanceText == null && friendsText != null -> {
                val message = appContext.getString(ResourceIds.stateFriends, friendsText)
                Wording(message)
            }
            else -> {
                val message = appContext.getString(ResourceIds.stateDistanceAndFriends, distanceText, friendsText)
                Wording(message)
            }
        }
    }

    override fun formatFriendsText(count: Int): WordingCommonFriends {
        // A count of 0 gives null, so the state line falls back to distance only. A count of 1
        // uses the singular resource, and any other count uses the plural one with the count as
        // text.
        val text = when (count) {
            0 -> null
            1 -> appContext.getString(ResourceIds.friendsInCommonOne, "1")
            else -> {
                appContext.getString(ResourceIds.friendsInCommonMany, count.toString())
            }
        }
        return WordingCommonFriends(text)
    }

    override fun formatDistanceText(distance: DistanceFormatter.FormattedDistance): WordingDistance {

        // The only branch returns the CustomDistance's text unchanged.
        val distanceText = when(distance) {
                is DistanceFormatter.FormattedDistance.CustomDistance -> {
                distance.distance
            }
        }
        return WordingDistance(distanceText)

    }

}
