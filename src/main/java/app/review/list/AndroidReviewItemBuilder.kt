/*
 * Formats the text parts of a review list item from Android string resources. It fills in the
 * hooks that ReviewItemBuilder calls while building an item: the author name, a reply count and a
 * label of children with their roads.
 */
package app.review.list

import android.content.Context
import app.account.RoadType
import app.action.label.DeleteFactory
import avatar.ui.AvatarNameFactory
import app.model.Review
import app.model.User
import app.res3.ResourceIds
import com.braredor.kmm.util.StringCase

class AndroidReviewItemBuilder(
    private val appContext: Context,
    deleteFactory: DeleteFactory,
    withId: Boolean,
    avatarNameFactory: AvatarNameFactory,
) : ReviewItemBuilder(avatarNameFactory, deleteFactory, withId) {
    /**
     * A null or blank description falls back to the anonymous label; otherwise the capitalized
     * description is placed in the author name format.
     */
    override fun formatAuthorName(review: Review): String =
        review.desc?.takeIf { it.isNotBlank() }
            ?.let {
                appContext.getString(
                    ResourceIds.review_author_name,
                    StringCase.capitalize(it),
                )
            }
            ?: appContext.getString(ResourceIds.review_author_anonymous)

    override fun formatReplyCount(user: User?): String {
        val replies = user?.historyCount ?: 0
        // A null user or a zero count gives an empty string; exactly 1 picks the singular format,
        // and any other value, negatives included, picks the plural.
        if (replies != 0) {
            return appContext.getString(
                if (replies != 1) ResourceIds.reply_count_plural else ResourceIds.reply_count_single,
                replies.toString(),
            )
        }
        return ""
    }

    override fun formatChildrenLabel(
        roads: List<RoadType>,
        totalCount: Int,
    ): String {
        // A total of zero or less gives the none label, and any roads are ignored.
        if (totalCount <= 0) {
            return appContext.getString(ResourceIds.children_none)
        }
        val parentLabel = appContext.getString(
            if (totalCount != 1) ResourceIds.children_count_plural else ResourceIds.children_count_single,
            totalCount,
        )
        val startLabel = StringBuilder().append(parentLabel)
        roads.map { road ->
            when (road) {
                RoadType.NoRoad -> appContext.getString(ResourceIds.road_none)
                RoadType.UnknownRoad -> appContext.getString(ResourceIds.road_unknown)
                RoadType.DirectRoad -> appContext.getString(ResourceIds.road_direct)
                is RoadType.StopsRoad -> appContext.getString(ResourceIds.road_stops, road.value.toString())
                is RoadType.TransfersRoad -> appContext.getString(ResourceIds.road_transfers, road.value.toString())
                is RoadType.DurationRoad -> appContext.getString(ResourceIds.road_duration, road.value.toString())
            }
        }.forEachIndexed { index, roadLabel ->
            if (index == 0) {
                // The prefix goes in only once, before the first road, so an empty road list
                // leaves just the count label.
                startLabel.append(appContext.getString(ResourceIds.children_roads_prefix))
            }
            startLabel.append(roadLabel)
            // Plain separator between items, the last separator before the final item
            if (index < roads.size - 2) {
                // With three roads the text is count, prefix, r0, separator, r1, last separator,
                // r2; with two roads only the last separator joins them, and a single road gets
                // none.
                startLabel.append(appContext.getString(ResourceIds.children_roads_separator))
            } else if (index < roads.size - 1) {
                startLabel.append(appContext.getString(ResourceIds.children_roads_last_separator))
            }
        }
        return startLabel.toString()
    }
}
