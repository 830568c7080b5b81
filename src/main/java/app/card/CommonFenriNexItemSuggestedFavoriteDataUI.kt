/*
 * Holds the display data of one suggested-favorite card item and moves it through Android Parcels
 * by hand. writeToParcel writes the nine fields in constructor order, and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. cacheKey is derived in init
 * from the card id alone.
 */
package app.card

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import card.CommonFenriNexIdDataUI
import com.braredor.kmm.data.config.AppConfig
import details.item.factory.BaseCardItemDataUI
import image.ImageUrl

public data class CommonFenriNexItemSuggestedFavoriteDataUI(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    public val imageRoad: DialogAction.UserDetailsDialogTag,
    public val imageUrl: ImageUrl,
    public val titleText: String,
    public val subtitleText: String,
    public val acceptButtonText: String,
    public val acceptButtonParams: AppConfig.AddSuggestedFavoriteParam,
    public val declineButtonText: String,
    public val declineButtonParams: AppConfig.RemoveSuggestedFavoriteParam
) : BaseCardItemDataUI() {
    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<CommonFenriNexItemSuggestedFavoriteDataUI> = Creator()
    }

    public class Creator : Parcelable.Creator<CommonFenriNexItemSuggestedFavoriteDataUI> {
        /**
         * Nested values are rebuilt through their own creators and strings through readString; a
         * null string read here throws NullPointerException because of the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): CommonFenriNexItemSuggestedFavoriteDataUI {
            return CommonFenriNexItemSuggestedFavoriteDataUI(
                parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(parcel),
                DialogAction.UserDetailsDialogTag.CREATOR.createFromParcel(parcel),
                parcelableCreator<ImageUrl>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<AppConfig.AddSuggestedFavoriteParam>().createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<AppConfig.RemoveSuggestedFavoriteParam>().createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<CommonFenriNexItemSuggestedFavoriteDataUI?> {
            return arrayOfNulls<CommonFenriNexItemSuggestedFavoriteDataUI>(size)
        }

    }

    /**
     * Assigned only in init, which runs after the constructor properties are set.
     */
    override val cacheKey: String

    /**
     * The field order here is the wire format: a swapped or missing write misaligns every later
     * read in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.commonCardIdDataUI.writeToParcel(out, flags)
        this.imageRoad.writeToParcel(out, flags)
        this.imageUrl.writeToParcel(out, flags)
        out.writeString(this.titleText)
        out.writeString(this.subtitleText)
        out.writeString(this.acceptButtonText)
        this.acceptButtonParams.writeToParcel(out, flags)
        out.writeString(this.declineButtonText)
        this.declineButtonParams.writeToParcel(out, flags)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, cardId 42 gives "fennozo_card_item_suggested_favorite_42"; items sharing a
     * cardId share an id.
     */
    init {
        this.cacheKey = "fennozo_card_item_suggested_favorite_" + this.commonCardIdDataUI.cardId
    }
}
