/*
 * Carries one community home header (an id and its display text) as a Parcelable list item. The
 * subtitle key is derived from the id, and the parcel writes and reads headerId and then
 * headerText in that same order.
 */
package app.community2

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import ui.text.HeaderTextProvider

data class CommunityHomeItemHeaderDataUI(
    val headerId: String,
    override val headerText: String
): CommunityHomeItem(), HeaderTextProvider
{
    // This is derived from headerId and not parceled, so it is rebuilt after unparceling; for
    // example, headerId "top" gives "community_home_item_header_top".
    override val subtitle = "community_home_item_header_$headerId"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(headerId)
        dest.writeString(headerText)
    }

    companion object
    {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CommunityHomeItemHeaderDataUI>
        {
            override fun createFromParcel(source: Parcel): CommunityHomeItemHeaderDataUI
            {
                with(source)
                {
                    // The reads must follow writeToParcel's order, and the !! throws if a null
                    // string was written.
                    return CommunityHomeItemHeaderDataUI(
                        headerId = readString()!!,
                        headerText = readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<out CommunityHomeItemHeaderDataUI?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
