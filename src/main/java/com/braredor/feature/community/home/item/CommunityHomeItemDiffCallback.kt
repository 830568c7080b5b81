package com.braredor.feature.community.home.item

import androidx.recyclerview.widget.DiffUtil
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem

/**
 * Rows are matched by their subtitle key, and their content is compared with CommunityHomeItem equality.
 */
class CommunityHomeItemDiffCallback : DiffUtil.ItemCallback<CommunityHomeItem>() {

    fun isSameItem(
        oldItem: CommunityHomeItem,
        newItem: CommunityHomeItem
    ): Boolean {
        // The same subtitle key means the same row, so a changed item is rebound in place instead of
        // being removed and reinserted.
        return oldItem.subtitle == newItem.subtitle
    }

    fun isContentSame(
        oldItem: CommunityHomeItem,
        newItem: CommunityHomeItem
    ): Boolean {
        // Any field that differs under equals makes DiffUtil rebind the row.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: CommunityHomeItem,
        newItem: CommunityHomeItem
    ): Boolean {
        return this.isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: CommunityHomeItem,
        newItem: CommunityHomeItem
    ): Boolean {
        return this.isContentSame(oldItem, newItem)
    }
}
