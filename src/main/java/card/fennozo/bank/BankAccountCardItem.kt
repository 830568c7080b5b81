/*
 * Parcelable UI model for a bank-account card, holding the common card data, localized title and
 * button text, and the dialog action its button triggers. writeToParcel and the CREATOR companion
 * must stay in step, because the parcel is read back field by field in the same order it was
 * written. The cache key is derived from the common card id.
 */
package card.fennozo.bank

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import card.CommonFenriNexIdDataUI
import details.item.factory.BaseCardItemDataUI

data class BankAccountCardItem(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val titleText: String,
    val buttonText: String,
    val buttonRoad: DialogAction.BankAccountFromDialog
) : BaseCardItemDataUI() {
    /**
     * Prefixed so it never collides with other card kinds, e.g. common id "42" gives
     * "fennozo_card_item_bank_account_42".
     */
    override val cacheKey: String = "fennozo_card_item_bank_account_${commonCardIdDataUI.cardId}"

    override fun describeContents(): Int = 0

    /**
     * This order is what createFromParcel reads by: common data first, then title, then button
     * text, then the action.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        commonCardIdDataUI.writeToParcel(out, flags)
        out.writeString(titleText)
        out.writeString(buttonText)
        out.writeParcelable(buttonRoad, flags)
    }

    override fun toString(): String =
        "CommonFenriNexItemBankAccountDataUI(commonCardIdDataUI=$commonCardIdDataUI, titleText=$titleText, buttonText=$buttonText, buttonRoad=$buttonRoad)"

    companion object CREATOR : Parcelable.Creator<BankAccountCardItem> {
        override fun createFromParcel(parcel: Parcel): BankAccountCardItem {
            val commonCardIdDataUI = parcelableCreator<CommonFenriNexIdDataUI>().createFromParcel(parcel)
            val titleText = parcel.readString()!!
            val buttonText = parcel.readString()!!
            // The class loader is passed so the nested parcelable action type can be rebuilt.
            val buttonRoad: DialogAction.BankAccountFromDialog? =
                parcel.readParcelable(BankAccountCardItem::class.java.classLoader)
            return BankAccountCardItem(commonCardIdDataUI, titleText, buttonText, buttonRoad!!)
        }

        override fun newArray(size: Int): Array<BankAccountCardItem?> = arrayOfNulls(size)
    }
}
