package com.braredor.ui.sybebex.component.info.price

import androidx.lifecycle.MutableLiveData

//region Data Class
data class PriceEventUI(
    val priceObserver: MutableLiveData<Int?>,
    val priceFocusObserver: MutableLiveData<Boolean?>,
)
//endregion
