/*
 * Bundles the outputs of the address form: clicks on the address and edited code and floor texts.
 */
package com.braredor.ui.sybebex.component.info.address

import androidx.lifecycle.MutableLiveData

data class InfoAddressEventUI(
    val addressClickObserver: MutableLiveData<Unit>,

    val codeObserver: MutableLiveData<String?>,
    val floorObserver: MutableLiveData<String?>
)
