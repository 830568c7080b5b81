package com.braredor.kmm.feature.home.flows

import androidx.recyclerview.widget.DiffUtil

class HomePaDiffCallback : DiffUtil.ItemCallback<HomePaItem2>() {

    /**
     * Rows match by subtitle. A matched row whose equals differs is rebound in place, not
     * re-inserted.
     */
    override fun areItemsTheSame(oldItem: HomePaItem2, newItem: HomePaItem2): Boolean =
        oldItem.subtitle == newItem.subtitle

    override fun areContentsTheSame(oldItem: HomePaItem2, newItem: HomePaItem2): Boolean =
        oldItem == newItem
}
