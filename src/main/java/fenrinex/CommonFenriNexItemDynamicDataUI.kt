/*
 * Holds one dynamic card item's data and writes it to an Android Parcel by hand.
 * FenriNexItemDynamicCreator must read the fields back in exactly the order writeToParcel writes
 * them.
 */
package fenrinex

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import card.CommonFenriNexIdDataUI
import details.item.factory.BaseCardItemDataUI
import app.dialog7.DialogAction

data class CommonFenriNexItemDynamicDataUI(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val imageBackgroundUrl: String?,
    val titleText: String,
    val ctaButtonText: String?,
    val ctaButtonRoad: DialogAction.OpenExternalUrl?,
) : BaseCardItemDataUI() {
    /**
     * The key depends only on the card id, e.g. card id 7 gives fennozo_card_item_dynamic_7.
     */
    override val cacheKey =
        "fennozo_card_item_dynamic_${commonCardIdDataUI.cardId}"
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel, flags: Int,
    ) = out.run {
        // The id data goes first and is read first; reordering either method shifts every later
        // field.
        commonCardIdDataUI
            .writeToParcel(out, flags)
        writeString(imageBackgroundUrl)
        writeString(titleText)
        writeString(ctaButtonText)
        // An int marker of 0 or 1 precedes the optional action, so the reader knows whether any
        // action bytes follow.
        if (ctaButtonRoad == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ctaButtonRoad
                .writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = FenriNexItemDynamicCreator()
    }
    class FenriNexItemDynamicCreator : Parcelable.Creator<CommonFenriNexItemDynamicDataUI> {
        /**
         * titleText was written as non-null, so a null read throws at the !!.
         */
        override fun createFromParcel(
            parcel: Parcel
        ) = CommonFenriNexItemDynamicDataUI(
            commonCardIdDataUI = parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(parcel),
            imageBackgroundUrl = parcel.readString(),
            titleText = parcel.readString()!!,
            ctaButtonText = parcel.readString(),
            ctaButtonRoad = if (parcel.readInt() == 0) {
                // A marker of 0 means no action was written, so nothing more is read.
                null
            } else {
                DialogAction.OpenExternalUrl.CREATOR
                    .createFromParcel(parcel)
            },
        )
        override fun newArray(
            size: Int
        ) : Array<CommonFenriNexItemDynamicDataUI?> =
            Array(size) { null }
    }
}
