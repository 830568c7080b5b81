/*
 * Merges three nullable string sources (address name, code, floor) into one stream of
 * InfoAddressDataUI snapshots. Each source gets its own forever observer that builds a full
 * snapshot from its new value plus the current values of the other two, so every emission carries
 * all three fields. The observers use observeForever, so they are not tied to any lifecycle owner.
 */
package com.braredor.ui.sybebex.component.info.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object InfoAddressCombiner {

    // Re-emits the combined address data whenever any of the three sources changes
    fun combineObservers(
        addressNameObserver: LiveData<out String?>,
        codeObserver: LiveData<out String?>,
        floorObserver: LiveData<out String?>
    ): MutableLiveData<InfoAddressDataUI> {
        // Starts empty; it gets its first value only when one of the sources emits.
        val dataUIObs = MutableLiveData<InfoAddressDataUI>()
        addressNameObserver.observeForever {
            dataUIObs.value = createData(
                it,
                floorObserver.value,
                codeObserver.value
            )
        }
        codeObserver.observeForever {
            // createData takes address, floor, code in that order, so the new code value goes in
            // the last slot.
            dataUIObs.value = createData(
                addressNameObserver.value,
                floorObserver.value,
                it
            )
        }
        floorObserver.observeForever {
            dataUIObs.value = createData(
                addressNameObserver.value,
                it,
                codeObserver.value
            )
        }
        return dataUIObs
    }

    private fun createData(
        addressText: String?,
        floorText: String?,
        codeText: String?
    ): InfoAddressDataUI {
        return InfoAddressDataUI(
            addressText = addressText,
            floorText = floorText,
            codeText = codeText
        )
    }
}
