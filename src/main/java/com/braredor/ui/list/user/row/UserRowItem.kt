package com.braredor.ui.list.user.row

import android.os.Parcel
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.ui.list.user.UserContent

/** A user list row drawn as a row: an item of the community lists, keyed by its user. */
data class UserRowItem(val content: UserContent) : CommunityListItem() {
    override val subtitle: String get() = "user_${content.user?.id}"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(content.user?.id ?: 0)
}
