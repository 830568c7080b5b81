/*
 * Decides whether a seen-by row should be shown for a Sybebex and, when it should, builds the
 * row's data from an optional InfoList. Subclasses supply the wording through textForCount and
 * textForOverflow, while createSeenBy picks which of the two to call and fills up to nine user
 * image slots from the list. apiConfig provides the token and base URL for every image URL that is
 * built. The result is null whenever the row should not appear.
 */
package app.seenby

import app.account.hasRecord
import app.account.hasValidEndTime
import app.account.toMessageItem
import app.dialog7.DialogAction
import app.model.Sybebex
import app.model.InfoList
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.Display
import image.ImageUrl

abstract class SeenByBuilder (
    private val apiConfig: RemoteUrls
) {
    /**
     * Called only with the fixed cap of 50, and only when the total exceeds it.
     */
    abstract fun textForOverflow(count: Int) : String

    /**
     * Receives any total of 50 or less, including 0 when infoList is null.
     */
    abstract fun textForCount(count: Int) : String

    fun createSeenBy(sybebex: Sybebex, infoList: InfoList?): CommonFennozoSybebexSeenByDataUI? {
        // A null count is treated as zero, so a missing value does not by itself hide the row.
        val nbActiveApplicationIntents = sybebex.nbActiveApplicationIntents ?: 0
        val hasValidEndTime = sybebex.hasValidEndTime()

        // Shown only while no end time, no record and no active application intents exist
        return if (hasValidEndTime || sybebex.hasRecord() || nbActiveApplicationIntents > 0) {
            null
        } else {
            // The count comes from totalCount rather than from the data list, so the text and the
            // images are derived separately.
            val total = infoList?.totalCount ?: 0
            val display = Display.VISIBLE
            // Each image slot filters data down to User entries afresh and takes the entry at its
            // own index, so non-User items are skipped. With data [User A, other item, User B],
            // slots 0 and 1 get A and B and slots 2 to 8 are null. A slot is also null when
            // infoList, data or toMessageItem yields null.
            CommonFennozoSybebexSeenByDataUI(
                seenByDisplay = display,
                seenByText = if (total > 50) {
                    // Above 50 the overflow text receives 50 itself, not the real total; for
                    // example, a total of 120 calls textForOverflow(50).
                    textForOverflow(50)
                } else {
                    textForCount(total)
                },
                seenByRoad = DialogAction.SeenByDialog,
                user0ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(0)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user1ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(1)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user2ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(2)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user3ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(3)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user4ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(4)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user5ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(5)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user6ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(6)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user7ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(7)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) },
                user8ImageUrl = infoList
                    ?.data
                    ?.filterIsInstance<User>()
                    ?.getOrNull(8)
                    ?.toMessageItem(null)
                    ?.let { ImageUrl(apiConfig.token, apiConfig.baseUrl, it) }
            )
        }
    }

    companion object
}
