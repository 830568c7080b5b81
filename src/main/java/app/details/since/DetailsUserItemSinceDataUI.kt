/*
 * Holds the finished member-since text as a detail item that user, application and sybebex detail
 * lists can all use, and parcels it as a single string.
 */
package app.details.since

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem

data class DetailsUserItemSinceDataUI(
    val memberSinceText: String
): UserDetailsItem, ApplicationDetailsItem, SybebexDetailsItem
{
    // This key is fixed and not parceled, so it is the same for every instance whatever the text.
    override val subtitle = "user_details_item_since"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(memberSinceText)
    }

    companion object
    {
        @JvmField
        val CREATOR = object: Parcelable.Creator<DetailsUserItemSinceDataUI>
        {
            override fun createFromParcel(source: Parcel): DetailsUserItemSinceDataUI
            {
                // Reads back the one string that writeToParcel wrote; the !! throws if a null was
                // written.
                return DetailsUserItemSinceDataUI(
                    memberSinceText = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out DetailsUserItemSinceDataUI?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
