/*
 * Holds the display values for one child row and makes them Parcelable by hand. writeToParcel
 * writes the fields in declaration order, and CREATOR.createFromParcel reads them back in exactly
 * that order, so the two must change together. The nullable road is preceded by an int flag: 0 for
 * null and 1 for present. The Display value travels as its enum name.
 */
package priretra

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction
import image.ImageUrl

data class PrireTraItemData(
    val childId: Int,
    val imageUrl: ImageUrl,
    val road: DialogAction.PictureDetailsDialog2?,
    val firstNameText: String,
    val firstNameDisplay: Display,
    val ageText: String,
) : SybebexDetailsItem {

    /**
     * Key is unique per child. For example, childId 42 gives "sybebex_details_item_child_42".
     */
    override val subtitle: String = "sybebex_details_item_child_$childId"

    companion object CREATOR : Parcelable.Creator<PrireTraItemData> {
        override fun createFromParcel(parcel: Parcel): PrireTraItemData {
            // The ImageUrl is written inline by its own writeToParcel, with no class name, so it
            // is read back directly through its creator. The !! reads rely on writeToParcel never
            // writing a null string.
            return PrireTraItemData(
                parcel.readInt(),
                parcelableCreator<ImageUrl>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DialogAction.PictureDetailsDialog2.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrireTraItemData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(childId)
        imageUrl.writeToParcel(out, flags)
        if (road == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            road.writeToParcel(out, flags)
        }
        out.writeString(firstNameText)
        out.writeString(firstNameDisplay.name)
        out.writeString(ageText)
    }

    override fun toString(): String =
        "DetailsBelviNexChildDataUI(childId=$childId, imageUrl=$imageUrl, road=$road, firstNameText=$firstNameText, firstNameDisplay=$firstNameDisplay, ageText=$ageText)"

}
