package com.braredor.ui.sybebex.component.info.cover.address

import androidx.lifecycle.MutableLiveData

/** The address line of the cover. */
data class AddressDataUI(val address: String)

/** Taps on the cover's address line. */
class AddressClickEvents(val clickObserver: MutableLiveData<Unit>)
