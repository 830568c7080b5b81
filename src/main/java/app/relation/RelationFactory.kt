/*
 * Builds a relation row from a list of users. The first list's count is padded to the width of the
 * second list's count, and the first three users become avatar image URLs. createRelationData
 * returns null when the first list or its data is missing or its count is null or zero.
 */
package app.relation

import app.account.toMessageItem
import image.ImageUrl
import app.model.InfoList
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import kotlin.math.floor
import kotlin.math.log10

abstract class RelationFactory(
    private val apiConfig: RemoteUrls
) {

    fun createRelationData(
        mostRecentInfoList: InfoList?,
        totalCountInfoList: InfoList?,
        currentUser: User?,
        relationText: String
    ) = mostRecentInfoList?.data?.let { data ->
        (mostRecentInfoList.totalCount ?: 0).takeIf { totalCount ->
            totalCount != 0
        }?.let {
            val numberText = formatNumberText(
                mostRecentInfoList = mostRecentInfoList,
                totalCountInfoList = totalCountInfoList
            )
            // Indexes past the list size give null, so fewer than three users leave the later
            // images null; the cast throws if an entry is not a User.
            val messageItem1 = (data.getOrNull(0) as User?)?.toMessageItem(currentUser)
            val messageItem2 = (data.getOrNull(1) as User?)?.toMessageItem(currentUser)
            val messageItem3 = (data.getOrNull(2) as User?)?.toMessageItem(currentUser)
            DetailsUserItemRelationDataUI(
                numberText = numberText,
                relationText = relationText,
                imageUrl1 = messageItem1?.let {
                    // Each image pairs the API token and base URL with one message item.
                    ImageUrl(apiConfig.token, apiConfig.baseUrl, messageItem1)
                },
                imageUrl2 = messageItem2?.let {
                    ImageUrl(apiConfig.token, apiConfig.baseUrl, messageItem2)
                },
                imageUrl3 = messageItem3?.let {
                    ImageUrl(apiConfig.token, apiConfig.baseUrl, messageItem3)
                }
            )
        }
    }

    // Left-pads the count with spaces so it is as wide as the larger of both counts.
    private fun formatNumberText(
        mostRecentInfoList: InfoList?,
        totalCountInfoList: InfoList?
    ): String {
        val totalCount = mostRecentInfoList?.totalCount
        val totalCountMax = totalCountInfoList?.totalCount
        val maxDigits = maxDigits(totalCount, totalCountMax)
        val totalCountDigits = maxDigits(totalCount)
        // Example: counts 7 and 120 give widths 3 and 1, so two spaces are added and the text is "
        // 7".
        val numberSpace = " ".repeat(maxDigits - totalCountDigits)
        return "$numberSpace$totalCount"
    }

    companion object {

        // Decimal digit count of the largest value; 1 when there is none above zero.
        fun maxDigits(vararg value: Int?) = value.filterNotNull().maxOrNull()?.takeIf { it > 0 }?.let {
            // floor(log10(n)) + 1 counts the digits: log10(120) is about 2.08, which gives 3.
            floor(log10(it.toDouble()) + 1).toInt()
        } ?: 1
    }

}
