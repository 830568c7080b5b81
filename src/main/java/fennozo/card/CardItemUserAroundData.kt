/*
 * Parcelable card item showing a count, a title and a list of user image and distance-text pairs.
 * Equality and hashing cover all four fields. writeToParcel and CardItemUserAroundCreator must use
 * the same field order for an item to round-trip.
 */
package fennozo.card

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import card.CommonFenriNexIdDataUI
import details.item.factory.BaseCardItemDataUI
import image.ImageUrl
import java.io.Serializable

class CardItemUserAroundData(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val numberTitleText: String,
    val titleText: String,
    val userTextList: List<Pair<ImageUrl, String>>
) : BaseCardItemDataUI() {

    /**
     * Derived from the card id, e.g. cardId 42 gives "fennozo_card_item_user_around_42".
     */
    override val cacheKey: String = "fennozo_card_item_user_around_${commonCardIdDataUI.cardId}"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardItemUserAroundData) return false

        if (commonCardIdDataUI != other.commonCardIdDataUI) return false
        if (numberTitleText != other.numberTitleText) return false
        if (titleText != other.titleText) return false
        if (userTextList != other.userTextList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonCardIdDataUI.hashCode()
        result = 31 * result + numberTitleText.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + userTextList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonFenriNexItemUserAroundDataUI(commonCardIdDataUI=$commonCardIdDataUI, numberTitleText=$numberTitleText" +
            ", titleText=$titleText, userTextList=$userTextList)"
    }

    /**
     * Order is id, count text, title text, list size, then each Pair via Java serialization; Pair
     * is Serializable, but the write fails unless ImageUrl is serializable too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        commonCardIdDataUI.writeToParcel(out, flags)
        out.writeString(numberTitleText)
        out.writeString(titleText)
        out.writeInt(userTextList.size)
        userTextList.forEach(out::writeSerializable)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardItemUserAroundData> = CardItemUserAroundCreator()
    }

    class CardItemUserAroundCreator :
        Parcelable.Creator<CardItemUserAroundData> {
        override fun createFromParcel(parcel: Parcel): CardItemUserAroundData {
            // The id is read with kotlinx.parcelize's parcelableCreator rather than a CREATOR
            // field, and it must come first to match writeToParcel.
            val requestId = parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(parcel)
            // Both strings were written non-null, so the non-null assertions hold for parcels
            // produced by writeToParcel.
            val badgeText = parcel.readString()!!
            val metaDataText = parcel.readString()!!
            // The size written before the elements tells how many serialized entries follow; for
            // example 2 reads two pairs, and 0 reads none.
            val metaSize = parcel.readInt()
            val metaDataList = ArrayList<Serializable?>(metaSize)
            for (index in 0 until metaSize) {
                metaDataList.add(parcel.readSerializable())
            }

            // The element type is not checked at this cast; a mismatch would surface only when an
            // element is used.
            @Suppress("UNCHECKED_CAST")
            return CardItemUserAroundData(
                commonCardIdDataUI = requestId,
                numberTitleText = badgeText,
                titleText = metaDataText,
                userTextList = metaDataList as List<Pair<ImageUrl, String>>
            )
        }

        override fun newArray(size: Int): Array<CardItemUserAroundData?> {
            return arrayOfNulls(size)
        }
    }
}
