package com.braredor.kmm.feature.home.sybebex

import androidx.recyclerview.widget.DiffUtil

class BottomSheetDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    /**
     * Equal subtitles mark the same row; unequal contents then rebind it.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem.subtitle == newItem.subtitle
    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) = oldItem == newItem
}
