package com.braredor.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A promo code the user entered for the subscription: its id and the code sent on subscribe. */
data class Coupon(val id: Int, val code: String?)

/** The legacy subscribe flow's coupon: the host copies each new one into PlanViewModel. */
class CouponViewModel : ViewModel() {
    val coupon = MutableLiveData<Coupon?>()

    fun select(value: Coupon?) {
        coupon.value = value
    }
}
