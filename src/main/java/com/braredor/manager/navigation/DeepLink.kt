package com.braredor.manager.navigation

import android.net.Uri

/** The legacy subscribe flow's own links. */
sealed class DeepLink {

    /**
     * Where Stripe sends the user back after confirming a subscription payment: the payment's client
     * secret, request code and mode, and the coupon of the subscribe call. toUrl and parse are
     * each other's inverse.
     */
    data class StripeConfirm(
        val clientSecret: String?,
        val requestCode: Int?,
        val testMode: Boolean?,
        val couponId: Int?
    ) : DeepLink() {
        fun toUrl(): String = Uri.Builder().scheme(SCHEME).authority(HOST).path(PATH).apply {
            clientSecret?.let { appendQueryParameter("client_secret", it) }
            requestCode?.let { appendQueryParameter("request_code", it.toString()) }
            testMode?.let { appendQueryParameter("test_mode", it.toString()) }
            couponId?.let { appendQueryParameter("coupon_id", it.toString()) }
        }.build().toString()

        companion object {
            const val SCHEME = "braredor"
            const val HOST = "subscription"
            const val PATH = "stripe_confirm"

            fun parse(uri: Uri): StripeConfirm? {
                if (uri.scheme != SCHEME || uri.host != HOST || uri.lastPathSegment != PATH) return null
                return StripeConfirm(
                    uri.getQueryParameter("client_secret"),
                    uri.getQueryParameter("request_code")?.toIntOrNull(),
                    uri.getQueryParameter("test_mode")?.toBooleanStrictOrNull(),
                    uri.getQueryParameter("coupon_id")?.toIntOrNull()
                )
            }
        }
    }

    /**
     * Where Stripe sends the user back to the legacy payment page (PaymentRoute's URL): the sybebex
     * and the amount being paid; tip, hours and method when the link gives them.
     */
    data class PaymentSettle(
        val sybebexId: Int,
        val amount: Int?,
        val tip: Int?,
        val hours: String?,
        val method: String?
    ) : DeepLink() {
        companion object {
            const val HOST = "payment"

            fun parse(uri: Uri): PaymentSettle? {
                if (uri.scheme != StripeConfirm.SCHEME || uri.host != HOST) return null
                val sybebexId = uri.getQueryParameter("sybebex_id")?.toIntOrNull() ?: return null
                return PaymentSettle(
                    sybebexId,
                    uri.getQueryParameter("amount")?.toIntOrNull(),
                    uri.getQueryParameter("tip")?.toIntOrNull(),
                    uri.getQueryParameter("hours"),
                    uri.getQueryParameter("method")
                )
            }
        }
    }
}
