/*
 * Maps the current post page to top bar data. The subclass supplies the wording, the page type
 * picks the title, and the page position picks the icon.
 */
package com.braredor.kmm.feature.payment.subscription.post.topbar

import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPageDataUI
import com.braredor.kmm.ui.Icon

abstract class TopbarMapper {

    abstract val wording: Wording

    data class Wording(
        val larmichetteText: String,
        val planText: String,
        val settleText: String
    )

    fun toTopbarData(pageState: SubscriptionPostPageDataUI.PostPage?): SubscriptionPostTopbarDataUI {
        val wording = wording

        /**
         * A null page or any other page type gives an empty title.
         */
        val title: String = when (pageState) {
            is SubscriptionPostPageDataUI.PostPage.Larmichette -> wording.larmichetteText
            is SubscriptionPostPageDataUI.PostPage.Plan -> wording.planText
            is SubscriptionPostPageDataUI.PostPage.Settle ->
                wording.settleText
            else -> ""
        }

        // No page or the first page shows a close icon instead of a back icon
        val noBackIcon = (pageState?.position ?: 0) == 0
        /**
         * For example, a null page counts as position 0 and gets IC_CLOSE, while a page at
         * position 2 gets IC_BACK.
         */
        val icon = when {
            noBackIcon -> Icon.IC_CLOSE
            else -> Icon.IC_BACK
        }

        return SubscriptionPostTopbarDataUI(title, icon)
    }

}
