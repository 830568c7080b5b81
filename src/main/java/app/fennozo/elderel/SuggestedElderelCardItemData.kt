/*
 * Holds everything one suggested-card row needs to render and act on: the header and button texts,
 * the author image and tag, and the request params sent on accept or decline. Parcelling is
 * written by hand, so writeToParcel and the nested creator must handle the nine values in exactly
 * the same order. equals, hashCode and toString are also written out over all nine constructor
 * values. The cache key comes from the card id alone.
 */
package app.fennozo.elderel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import card.CommonFenriNexIdDataUI
import com.braredor.kmm.data.config.ElderelRepositoryConfig.DeleteSuggestedElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.PostElderelParams
import details.item.factory.BaseCardItemDataUI
import image.ImageUrl
import app.dialog7.DialogAction.UserDetailsDialogTag

class SuggestedElderelCardItemData(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val imageRoad: UserDetailsDialogTag,
    val imageUrl: ImageUrl,
    val titleText: String,
    val subtitleText: String,
    val acceptButtonText: String,
    val acceptButtonParams: PostElderelParams,
    val declineButtonText: String,
    val declineButtonParams: DeleteSuggestedElderelParams
) : BaseCardItemDataUI() {

    /**
     * Only the card id feeds the key, so two items for the same card share one cache entry even if
     * their texts differ; a cardId of 42 gives fennozo_card_item_suggested_elderel_42.
     */
    override val cacheKey: String = "fennozo_card_item_suggested_elderel_" + commonCardIdDataUI.cardId

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * This sequence is the parcel format: createFromParcel reads the same nine values in this
     * exact order. Reordering, adding or removing a write without the matching change in the
     * creator shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        commonCardIdDataUI.writeToParcel(out, flags)
        imageRoad.writeToParcel(out, flags)
        imageUrl.writeToParcel(out, flags)
        out.writeString(titleText)
        out.writeString(subtitleText)
        out.writeString(acceptButtonText)
        acceptButtonParams.writeToParcel(out, flags)
        out.writeString(declineButtonText)
        declineButtonParams.writeToParcel(out, flags)
    }

    /**
     * Value equality over every constructor property; cacheKey is left out because it follows from
     * commonCardIdDataUI.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedElderelCardItemData) return false
        if (commonCardIdDataUI != other.commonCardIdDataUI) return false
        if (imageRoad != other.imageRoad) return false
        if (imageUrl != other.imageUrl) return false
        if (titleText != other.titleText) return false
        if (subtitleText != other.subtitleText) return false
        if (acceptButtonText != other.acceptButtonText) return false
        if (acceptButtonParams != other.acceptButtonParams) return false
        if (declineButtonText != other.declineButtonText) return false
        if (declineButtonParams != other.declineButtonParams) return false
        return true
    }

    /**
     * Combines the same nine properties that equals compares, using the usual 31 multiplier, so
     * equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = commonCardIdDataUI.hashCode()
        result = 31 * result + imageRoad.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + subtitleText.hashCode()
        result = 31 * result + acceptButtonText.hashCode()
        result = 31 * result + acceptButtonParams.hashCode()
        result = 31 * result + declineButtonText.hashCode()
        result = 31 * result + declineButtonParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonFenriNexItemSuggestedElderelDataUI(" +
            "commonCardIdDataUI=$commonCardIdDataUI, " +
            "imageRoad=$imageRoad, " +
            "imageUrl=$imageUrl, " +
            "titleText=$titleText, " +
            "subtitleText=$subtitleText, " +
            "acceptButtonText=$acceptButtonText, " +
            "acceptButtonParams=$acceptButtonParams, " +
            "declineButtonText=$declineButtonText, " +
            "declineButtonParams=$declineButtonParams" +
            ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedElderelCardItemData> = SuggestedElderelCardItemDataCreator()
    }

    class SuggestedElderelCardItemDataCreator : Parcelable.Creator<SuggestedElderelCardItemData> {
        /**
         * Reads in writeToParcel's order. Each readString()!! throws NullPointerException if the
         * parcel yields null at that position, for example when the two orders fall out of step.
         */
        override fun createFromParcel(source: Parcel) = SuggestedElderelCardItemData(
            parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(source),
            UserDetailsDialogTag.CREATOR.createFromParcel(source),
            parcelableCreator<ImageUrl>().createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            PostElderelParams.CREATOR.createFromParcel(source),
            source.readString()!!,
            DeleteSuggestedElderelParams.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<SuggestedElderelCardItemData?> = arrayOfNulls(size)
    }
}
