/*
 * Holds the current page with its position, the page count and whether the Larmichette step is
 * included, all Parcelable so the state can be written to a Parcel.
 */
package com.braredor.kmm.feature.payment.subscription.post.page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionPostPageDataUI(
    val page: PostPage,
    val position: Int,
    val count: Int,
    val hasLarmichettePage: Boolean,
) : Parcelable {
    /**
     * Subtypes differ only by class, so data-class equality compares both the class and the
     * position.
     */
    sealed class PostPage(open val position: Int) : Parcelable {
        @Parcelize
        data class Plan(override val position: Int) : PostPage(position = position)

        @Parcelize
        data class Larmichette(override val position: Int) : PostPage(position = position)

        @Parcelize
        data class Settle(override val position: Int) : PostPage(position = position)
    }
}
