/*
 * Binds a price data stream to a Material Chip. An implementer supplies chip. bind observes the
 * distinctLiveData form of the source for as long as the owner's lifecycle allows, ignores null
 * values, and sets the visibility before the text. observeCoverPrice only forwards to bind.
 * PriceViewHolder supplies the chip by finding ViewIds.coverPriceChip in the view passed to it.
 */
package com.braredor.ui.sybebex.component.info.cover.price

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.google.android.material.chip.Chip
import sharedresources.ViewIds

interface SybebexCoverPriceComponent {

    val chip: Chip

    fun bind(coverPriceObserver: MutableLiveData<InfoCoverPriceDataUI>, owner: LifecycleOwner) {
        coverPriceObserver.distinctLiveData().observe(owner) { dataUI: InfoCoverPriceDataUI? ->
            if (dataUI == null) return@observe
            chip.visibility = dataUI.priceVisibility
            chip.text = dataUI.priceText
        }
    }

    // The names the info page builds and binds the price chip by.
    fun observeCoverPrice(coverPriceObserver: MutableLiveData<InfoCoverPriceDataUI>, owner: LifecycleOwner) =
        bind(coverPriceObserver, owner)

    typealias CoverPriceViewImpl = PriceViewHolder

    class PriceViewHolder(view: View) : SybebexCoverPriceComponent {
        override val chip: Chip = view.findViewById<Chip>(ViewIds.coverPriceChip)
    }
}
