package com.braredor.manager.navigation

import android.net.Uri

/**
 * Where Stripe sends the user back after the legacy payment page's confirmation: a babysitting
 * that is over is settled, one still to come is paid. DeepLink.PaymentSettle reads the URL back.
 */
sealed class PaymentRoute(
    private val path: String,
    val sybebexId: Int,
    val clientSecret: String?,
    val amount: Int?,
    val paymentId: Int,
    val price: Int,
    val discountId: String?
) {
    class Settle(sybebexId: Int, clientSecret: String?, amount: Int?, paymentId: Int, price: Int, discountId: String?) :
        PaymentRoute("settle", sybebexId, clientSecret, amount, paymentId, price, discountId)

    class Pay(sybebexId: Int, clientSecret: String?, amount: Int?, paymentId: Int, price: Int, discountId: String?) :
        PaymentRoute("pay", sybebexId, clientSecret, amount, paymentId, price, discountId)

    fun toUrl(): String = Uri.Builder().scheme(DeepLink.StripeConfirm.SCHEME).authority(DeepLink.PaymentSettle.HOST).path(path).apply {
        appendQueryParameter("sybebex_id", sybebexId.toString())
        clientSecret?.let { appendQueryParameter("client_secret", it) }
        amount?.let { appendQueryParameter("amount", it.toString()) }
        appendQueryParameter("payment_id", paymentId.toString())
        appendQueryParameter("price", price.toString())
        discountId?.let { appendQueryParameter("discount_id", it) }
    }.build().toString()
}
