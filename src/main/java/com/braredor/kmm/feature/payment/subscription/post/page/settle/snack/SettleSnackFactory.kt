package com.braredor.kmm.feature.payment.subscription.post.page.settle.snack

abstract class SettleSnackFactory {

    abstract val wording: Wording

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
