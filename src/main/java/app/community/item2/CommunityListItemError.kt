/*
 * Wraps an optional ConfigEntry as a community list item and also exposes it as the holder's
 * settings. Equality and hashing depend only on that entry. Parceling writes it as one nested
 * parcelable, and the nested creator reads it back in the same way.
 */
package app.community.item2

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import ui.text.ConfigHolder

class CommunityListItemError(
    val request: ConfigEntry?
): CommunityListItem(), ConfigHolder {
    /**
     * The key is the same for every instance, so subtitle cannot tell one error item from another.
     */
    private val key = "community_list_item_error"
    override val settings: ConfigEntry? get() = request


    override val subtitle: String get() = key

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is CommunityListItemError) return false

        if(request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        // A null request hashes to 0, which matches equals treating two null requests as equal.
        return request?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CommunityListItemErrorDataUI(request=$request)"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // This single write must stay in step with the single read in createFromParcel.
        out.writeParcelable(request,flags)
    }

    /**
     * Rebuilds a [CommunityListItemError] from a [Parcel].
     */
    class CommunityListItemErrorCreator : Parcelable.Creator<CommunityListItemError> {

        /**
         * readParcelable may yield null, which the nullable request accepts as it is.
         */
        override fun createFromParcel(parcel: Parcel): CommunityListItemError = CommunityListItemError(
            request = parcel.readParcelable(CommunityListItemError::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<CommunityListItemError?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityListItemError> = CommunityListItemErrorCreator()
    }
}
