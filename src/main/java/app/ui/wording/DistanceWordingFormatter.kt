/*
 * Builds the one state line, with its visibility, shown for a cover or a user. It gathers an
 * optional distance text and an optional common-friends text and joins them through
 * formatStateText. Distances pass through the injected DistanceFormatter and then
 * formatDistanceText. Friend counts go straight to formatFriendsText. Subclasses supply the three
 * formatting hooks.
 */
package app.ui.wording

import app.account.RoleType
import app.model.Application2
import app.model.User
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.visibilityOf

abstract class DistanceWordingFormatter(private val distanceFactory: DistanceFormatter) {

    data class Wording(val stateText: String)

    data class WordingDistance(val distanceText: String?)

    data class WordingCommonFriends(val friendsText: String?)

    /**
     * Returns the common-friends text for the user's friend count. It yields null when the user,
     * its affinity or the count is null, or when the hook returns null.
     */
    private fun getDistanceTextFirst(user: User?): String?{


        return user?.userAffinity?.friendsInCommon?.let {

          formatFriendsText(it).friendsText

        }
    }

    /**
     * Uses the application's distance to start, not the user's distance.
     */
    private fun getCoverDistanceText(application: Application2?): String? {

        return application?.applicationAffinity?.distanceToStart?.let {
            val result = distanceFactory.format(it)
            formatDistanceText(result).distanceText
        }

    }

    /**
     * Uses the user's own distance, which createUserWording needs.
     */
    private fun getDistanceTextSecond(user: User?): String?{

        return user?.userAffinity?.distanceToUser?.let {
            val result = distanceFactory.format(it)
            formatDistanceText(result).distanceText
        }
    }

    fun createCoverWording(
        application: Application2?,
        coverForRoleType: RoleType,
        user: User?
    ): CommonDistanceFriendDataUI {

        // Only Parent covers show the application's distance. Babysitter and Unknown leave it
        // null, so their state line can hold at most the friends text.
        val distanceTextSecond: String?
        when(coverForRoleType){
            RoleType.Parent -> {
                distanceTextSecond = getCoverDistanceText(application)
            }
            RoleType.Babysitter -> {
                distanceTextSecond = null
            }
            RoleType.Unknown -> {
                distanceTextSecond = null
            }
        }

        val distanceTextFirst = getDistanceTextFirst(user)
        // The distance goes first and the friends text second, matching formatStateText's
        // parameter order.
        val stateText = formatStateText(
            distanceTextSecond,
            distanceTextFirst
        )

        // The line is visible only when the merged text is non-blank. When both parts are null,
        // the text is empty and the line is hidden.
        val visibility = (stateText.stateText.isBlank()).not().visibilityOf()
        return CommonDistanceFriendDataUI(stateText.stateText, visibility)
    }

    fun createUserWording(
        user: User
    ): CommonDistanceFriendDataUI {

        // This path always uses the user's distance, whatever the role, unlike createCoverWording.
        val distanceTextSecond = getDistanceTextSecond(user)
        val distanceTextFirst = getDistanceTextFirst(user)
        val stateText = formatStateText(
            distanceTextSecond,
            distanceTextFirst
        )
        val visibility = (stateText.stateText.isBlank()).not().visibilityOf()
        return CommonDistanceFriendDataUI(stateText.stateText, visibility)
    }

    abstract fun formatStateText(distanceText: String?, friendsText: String?): Wording
    abstract fun formatFriendsText(count: Int): WordingCommonFriends
    abstract fun formatDistanceText(distance: DistanceFormatter.FormattedDistance): WordingDistance

}
