/*
 * Holds the display states and texts for a description section and an app-payment section, plus a
 * private SybebexType. All seven values take part in equals, hashCode and toString. writeToParcel
 * stores them in a fixed order, and the nested creator reads them back in that same order. CREATOR
 * is exposed statically so Android can rebuild the item.
 */
package app.sybebex.details2

import android.os.Parcel
import android.os.Parcelable
import app.account.SybebexType
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.ui.Display

class DetailsBelviNexDescription(val descriptionDisplay: Display,val descriptionText: String,val divider1Display: Display,val appPaymentDesiredDisplay: Display,val appPaymentDesiredSymbol: String,val appPaymentDesiredText: String,private val sybebexType: SybebexType?): SybebexDetailsItem {
    /**
     * The subtitle is this fixed key for every instance, whatever its content.
     */
    private val descriptionKey = "sybebex_details_item_description"

    override val subtitle: String
        get() = descriptionKey

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is DetailsBelviNexDescription) return false

        if(descriptionDisplay != other.descriptionDisplay) return false
        if(descriptionText != other.descriptionText) return false
        if(divider1Display != other.divider1Display) return false
        if(appPaymentDesiredDisplay != other.appPaymentDesiredDisplay) return false
        if(appPaymentDesiredSymbol != other.appPaymentDesiredSymbol) return false
        if(appPaymentDesiredText != other.appPaymentDesiredText) return false
        // sybebexType is private yet still part of equality, so items differing only in it are
        // unequal.
        if(sybebexType != other.sybebexType) return false

        return true
    }

    /**
     * Hash combines all seven fields in equals order with multiplier 31, overflow simply wrapping,
     * so equal items always hash alike. A null sybebexType contributes 0.
     */
    override fun hashCode(): Int {
        val resultdescriptionDisplay = descriptionDisplay.hashCode()
        val resultdescriptionText = (resultdescriptionDisplay*31) + descriptionText.hashCode()
        val resultdivider1Display = (resultdescriptionText*31) + divider1Display.hashCode()
        val resultappPaymentDesiredDisplay = (resultdivider1Display*31) + appPaymentDesiredDisplay.hashCode()
        val resultappPaymentDesiredSymbol = (resultappPaymentDesiredDisplay*31) + appPaymentDesiredSymbol.hashCode()
        val resultappPaymentDesiredText = (resultappPaymentDesiredSymbol*31) + appPaymentDesiredText.hashCode()
        return (resultappPaymentDesiredText*31) + (sybebexType?.hashCode()?:0)
    }

    override fun toString(): String {
        return "DetailsBelviNexDescriptionDataUI(descriptionDisplay=$descriptionDisplay, descriptionText=$descriptionText, divider1Display=$divider1Display, appPaymentDesiredDisplay=$appPaymentDesiredDisplay, appPaymentDesiredSymbol=$appPaymentDesiredSymbol, appPaymentDesiredText=$appPaymentDesiredText, sybebexType=$sybebexType)"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Display values travel as their enum names and are turned back with valueOf. Renaming a
        // constant makes valueOf throw IllegalArgumentException for a name that no longer exists.
        out.writeString(descriptionDisplay.name)
        out.writeString(descriptionText)
        out.writeString(divider1Display.name)
        out.writeString(appPaymentDesiredDisplay.name)
        out.writeString(appPaymentDesiredSymbol)
        out.writeString(appPaymentDesiredText)
        // The type is written as a nested parcelable and may be null. It must stay last, to match
        // the last read in the creator.
        out.writeParcelable(sybebexType,flags)
    }

    /**
     * Rebuilds a [DetailsBelviNexDescription] from a [Parcel].
     */
    class DetailsBelviNexDescriptionCreator : Parcelable.Creator<DetailsBelviNexDescription> {

        /**
         * Each read follows the exact write order. The !! asserts hold because every string field
         * is non-null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): DetailsBelviNexDescription = DetailsBelviNexDescription(
            descriptionDisplay = parcel.readString()!!.let { Display.valueOf(it) },
            descriptionText = parcel.readString()!!,
            divider1Display = parcel.readString()!!.let { Display.valueOf(it) },
            appPaymentDesiredDisplay = parcel.readString()!!.let { Display.valueOf(it) },
            appPaymentDesiredSymbol = parcel.readString()!!,
            appPaymentDesiredText = parcel.readString()!!,
            sybebexType = parcel.readParcelable(DetailsBelviNexDescription::class.java.classLoader),
        )

        /**
         * Android uses newArray for typed arrays of this parcelable, and each slot starts as null.
         */
        override fun newArray(size: Int): Array<DetailsBelviNexDescription?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsBelviNexDescription> = DetailsBelviNexDescriptionCreator()
    }
}
