/*
 * Holds everything a sybebex cover card shows, as a Parcelable value that can be written to a
 * Parcel. Most tags come as a trio: a Display for visibility, a text, and an optional DialogAction
 * for taps. The hidden tag and the id carry only visibility and text. The image is either a parent
 * picture with its own action or an illustration keyed by cover type. The companion invoke fills
 * the same fields under other parameter names.
 */
package app.sybebex.summary

import android.os.Parcelable
import app.account.SybebexCoverType
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import image.ImageUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonSybebexCoverDataUI(
    val sybebexId: Int,
    val coverRoad: DialogAction.DetailsDialog?,
    val sybebexCoverType: SybebexCoverType,
    val imageDataUI: ImageDataUI,
    val titleText: String,
    val subtitleText: String,
    val priceTagText: String,
    val categoryTagText: String,
    val categoryTagRoad: DialogAction?,
    val fullTagDisplay: Display,
    val fullTagText: String,
    val fullTagRoad: DialogAction?,
    val archivedTagDisplay: Display,
    val archivedTagText: String,
    val archivedTagRoad: DialogAction?,
    val pastDueTagDisplay: Display,
    val pastDueTagText: String,
    val pastDueTagRoad: DialogAction?,
    val hiddenTagDisplay: Display,
    val hiddenTagText: String,
    val favoriteTagDisplay: Display,
    val favoriteTagText: String,
    val favoriteTagRoad: DialogAction?,
    val subjectTagDisplay: Display,
    val subjectTagText: String,
    val subjectTagRoad: DialogAction?,
    val idDisplay: Display,
    val idText: String,
) : Parcelable {


    sealed class ImageDataUI : Parcelable {

        @Parcelize
        data class ParentImage(
            val imageUrl: ImageUrl,
            val road: DialogAction?,
        ) : ImageDataUI()

        /**
         * Holds no picture, only a cover type, which composableRef hands back unchanged.
         */
        @Parcelize
        data class IlluImage(
            val sybebexCoverType: SybebexCoverType,
        ) : ImageDataUI() {
            // The cover illustration a dialog header draws.
            fun composableRef(): SybebexCoverType = sybebexCoverType
        }
    }

    /**
     * CoverSource, CoverInfo and the two classes wrapping them are plain sealed types, not
     * Parcelable, so none of them is part of the parcelled cover data.
     */
    sealed class CoverSource {

        data object SybebexIllu : CoverSource()

        data object UserPicture : CoverSource()
    }

    sealed class CoverInfo {

        data object AddressInfo : CoverInfo()

        data object SybebexDistance : CoverInfo()
    }

    /**
     * The role-side names the details cover factory picks: the parent's own cover shows the
     * illustration (SybebexIllu), a babysitter's shows the parent's picture (UserPicture).
     */
    sealed class CoverType(val source: CoverSource) {

        data object SybebexCover : CoverType(CoverSource.SybebexIllu)

        data object SybebexId : CoverType(CoverSource.UserPicture)
    }

    /**
     * Mirrors CoverType: each object fixes its CoverInfo in the constructor, so info is always the
     * like-named CoverInfo object.
     */
    sealed class DisplayInfo(val info: CoverInfo) {

        data object AddressInfo : DisplayInfo(CoverInfo.AddressInfo)

        data object SybebexDistance : DisplayInfo(CoverInfo.SybebexDistance)
    }

    /**
     * The invoke below keeps the constructor's parameter order and types and only renames them;
     * for example, confirmedVisible fills fullTagDisplay, cancelledText fills archivedTagText,
     * flaggedVisible fills hiddenTagDisplay and schoolType fills subjectTagText. Named arguments
     * with these names reach invoke, and since the order matches, a positional call yields the
     * same field values either way.
     */
    companion object {
        /** The element-named form SybebexSummaryFormatter builds with, field for field. */
        operator fun invoke(
            sybebexId: Int, detailsTag: DialogAction.DetailsDialog?, illuType: SybebexCoverType, image: ImageDataUI,
            infoDate: String, infoText: String, priceInfo: String, statusText: String, statusTag: DialogAction?,
            confirmedVisible: Display, confirmedText: String, confirmedTag: DialogAction?,
            cancelledVisible: Display, cancelledText: String, cancelledTag: DialogAction?,
            pastDueVisible: Display, pastDueText: String, pastDueTag: DialogAction?,
            flaggedVisible: Display, flaggedText: String,
            pendingVisible: Display, pendingText: String, pendingTag: DialogAction?,
            schoolVisible: Display, schoolType: String, schoolTag: DialogAction?,
            shortIdVisible: Display, shortIdText: String,
        ) = CommonSybebexCoverDataUI(
            sybebexId = sybebexId, coverRoad = detailsTag, sybebexCoverType = illuType, imageDataUI = image,
            titleText = infoDate, subtitleText = infoText, priceTagText = priceInfo,
            categoryTagText = statusText, categoryTagRoad = statusTag,
            fullTagDisplay = confirmedVisible, fullTagText = confirmedText, fullTagRoad = confirmedTag,
            archivedTagDisplay = cancelledVisible, archivedTagText = cancelledText, archivedTagRoad = cancelledTag,
            pastDueTagDisplay = pastDueVisible, pastDueTagText = pastDueText, pastDueTagRoad = pastDueTag,
            hiddenTagDisplay = flaggedVisible, hiddenTagText = flaggedText,
            favoriteTagDisplay = pendingVisible, favoriteTagText = pendingText, favoriteTagRoad = pendingTag,
            subjectTagDisplay = schoolVisible, subjectTagText = schoolType, subjectTagRoad = schoolTag,
            idDisplay = shortIdVisible, idText = shortIdText,
        )
    }
}
