/*
 * Holds the UI data for one pending-elderel card: id data, a dialog tag, an image, three texts,
 * and the request params behind the accept and decline buttons. Parcelable is implemented by hand.
 * writeToParcel writes the nine fields in declaration order, and CardDataCreator reads them back
 * in that same order, so the two must always change together. equals and hashCode cover all nine
 * fields, while cacheKey depends only on cardId. The companion's CREATOR is the field Android
 * looks up to rebuild the object from a Parcel.
 */
package app.fennozo.card

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import card.CommonFenriNexIdDataUI
import details.item.factory.BaseCardItemDataUI
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import app.dialog7.DialogAction
import image.ImageUrl

/**
 * Extends BaseCardItemDataUI and overrides its commonCardIdDataUI and cacheKey. The class is
 * final, so the is check in equals only ever matches this exact class.
 */
class PendingElderelCardData(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val imageRoad: DialogAction.UserDetailsDialogTag,
    val imageUrl: ImageUrl,
    val titleText: String,
    val subtitleText: String,
    val acceptButtonText: String,
    val acceptButtonParams: ElderelRepositoryConfig.PostElderelParams,
    val declineButtonText: String,
    val declineButtonParams: ElderelRepositoryConfig.DeletePendingElderelParams,
) : BaseCardItemDataUI() {

    /**
     * Built once from cardId; a cardId of 42 gives "fennozo_card_item_pending_elderel_42". Two
     * cards with the same cardId share one key.
     */
    private val identifier = "fennozo_card_item_pending_elderel_${commonCardIdDataUI.cardId}"

    /**
     * Returns the precomputed identifier without rebuilding the string. Two cards that share a key
     * can still be unequal under equals, since equals compares every field.
     */
    override val cacheKey: String
        get() = identifier

    class CardDataCreator : Parcelable.Creator<PendingElderelCardData> {
        /**
         * Each read mirrors a write in writeToParcel. Nested objects are rebuilt through their own
         * creators, and strings are read with !!, which throws NullPointerException if a slot
         * holds null.
         */
        override fun createFromParcel(source: Parcel): PendingElderelCardData = PendingElderelCardData(
            parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(source),
            DialogAction.UserDetailsDialogTag.CREATOR.createFromParcel(source),
            parcelableCreator<ImageUrl>().createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            ElderelRepositoryConfig.PostElderelParams.CREATOR.createFromParcel(source),
            source.readString()!!,
            ElderelRepositoryConfig.DeletePendingElderelParams.CREATOR.createFromParcel(source),
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<PendingElderelCardData?> = arrayOfNulls(size)
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nested objects write their fields inline with no class header. That is why the
            // creator calls their createFromParcel directly instead of readParcelable.
            commonCardIdDataUI.writeToParcel(this, flags)
            imageRoad.writeToParcel(this, flags)
            imageUrl.writeToParcel(this, flags)
            // The texts are interleaved with the params: title, subtitle and accept text, then the
            // accept params, then the decline text, then the decline params.
            writeString(titleText)
            writeString(subtitleText)
            writeString(acceptButtonText)
            acceptButtonParams.writeToParcel(this, flags)
            writeString(declineButtonText)
            declineButtonParams.writeToParcel(this, flags)
        }
    }

    /**
     * Fields are compared in declaration order, and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PendingElderelCardData) {
            when {
                commonCardIdDataUI != other.commonCardIdDataUI -> return false
                imageRoad != other.imageRoad -> return false
                imageUrl != other.imageUrl -> return false
                titleText != other.titleText -> return false
                subtitleText != other.subtitleText -> return false
                acceptButtonText != other.acceptButtonText -> return false
                acceptButtonParams != other.acceptButtonParams -> return false
                declineButtonText != other.declineButtonText -> return false
                declineButtonParams != other.declineButtonParams -> return false
                else -> return true
            }
        } else {
            return false
        }
    }

    /**
     * Fields are folded in the same order as equals, so equal objects hash equal. For example,
     * with partial hashes 1 and 2, the result is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result: Int = commonCardIdDataUI.hashCode()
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

    /**
     * Prints all nine fields under the label CommonFenriNexItemPendingElderelDataUI.
     */
    override fun toString(): String {
        return "CommonFenriNexItemPendingElderelDataUI(commonCardIdDataUI=$commonCardIdDataUI, imageRoad=$imageRoad, imageUrl=$imageUrl, titleText=$titleText, subtitleText=$subtitleText, acceptButtonText=$acceptButtonText, acceptButtonParams=$acceptButtonParams, declineButtonText=$declineButtonText, declineButtonParams=$declineButtonParams)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingElderelCardData> = CardDataCreator()
    }
}
