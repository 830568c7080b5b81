/*
 * Assembles a CardItemUserAroundData from a card, nearby users and their count. Subclasses supply
 * the distance and title wording. The base class builds the card id, the image URLs and the pairs
 * in input order.
 */
package fennozo.card

import app.account.toListItem
import app.model.Card
import app.model.InfoRequest
import app.model.UserAround
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DistanceFormatter
import image.ImageUrl

abstract class CardItemUserAroundFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    private val distanceFactory: DistanceFormatter,
    private val apiConfig: RemoteUrls
) {

    fun create(
        card: Card,
        userArounds: List<UserAround>,
        numberAround: Int?,
        request: InfoRequest?
    ): CardItemUserAroundData {
        // A null count is shown as zero: null gives "0" and 5 gives "5", and that text also feeds
        // formatNumberTitle.
        val numberText = (numberAround ?: 0).toString()
        val numberTitle = formatNumberTitle(numberText)
        val commonCardId = commonCardIdDataUIFactory.createCard(
            card = card,
            user = request
        )
        // Each user becomes an image URL built from the remote token and base URL, plus a distance
        // text; a missing distance is formatted as 0 meters.
        val userAroundTextList = userArounds.map {
            val userImageUrl = ImageUrl(
                pictureResizeUrl = apiConfig.token,
                pictureUrl = apiConfig.baseUrl,
                imageInfo = it.toListItem()
            )
            val formattedDistance = distanceFactory.format(meters = it.distance ?: 0)
            val distanceText = formatDistance(
                distanceType = formattedDistance
            )
            userImageUrl to distanceText
        }
        // numberTitleText keeps the raw count text, while titleText holds the formatted title.
        return CardItemUserAroundData(
            commonCardIdDataUI = commonCardId,
            numberTitleText = numberText,
            titleText = numberTitle,
            userTextList = userAroundTextList
        )
    }

    abstract fun formatDistance(
        distanceType: DistanceFormatter.FormattedDistance
    ): String

    abstract fun formatNumberTitle(numberTitleText: String): String
}
