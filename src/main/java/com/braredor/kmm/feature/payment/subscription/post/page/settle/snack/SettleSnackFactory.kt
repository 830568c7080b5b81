package com.braredor.kmm.feature.payment.subscription.post.page.settle.snack

abstract class SettleSnackFactory {

    /** The empty-plan snack, as the platform reads it from its resources. */
    abstract fun createSnack(): SnackText

    val wording: Wording get() = Wording(createSnack().text)

    /** A snack's text. */
    data class SnackText(val text: String)

    data class Wording(
        val planEmpty: String
    )

    /**
     * The wording is read once per call, so each snack carries the empty-plan text current at that
     * moment.
     */
    fun toSettleSnackData(): SubscriptionPostPageSettleSnackDataUI {
        val wording = wording

        return SubscriptionPostPageSettleSnackDataUI(
            contentText = wording.planEmpty
        )
    }
}

/** The snack the settle page shows: a payment error text, or the empty-plan text. */
typealias ActionDispatcher = SubscriptionPostPageSettleSnackDataUI

/** The empty-plan snack, the default when a subscription is posted without a plan. */
fun SettleSnackFactory.defaultdispatch(): ActionDispatcher = toSettleSnackData()
