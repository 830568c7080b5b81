/*
 * Holds the three parts of the settle recap as one Parcelable value and gives the type a shorter
 * alias.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.recap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import subscription.recap.SubscriptionRecapConditionDataUI
import ui.interval.SubscriptionPostPageSettleRecapIntervalData
import recapsynthesis.SummaryUi

/**
 * Parcelize writes the three constructor properties in declaration order, so each part's type must
 * itself be parcelable.
 */
@Parcelize
data class SubscriptionPostPageSettleRecapDataUI(
    val synthesisDataUI: SummaryUi,
    val intervalDataUI: SubscriptionPostPageSettleRecapIntervalData,
    val conditionDataUI: SubscriptionRecapConditionDataUI
) : Parcelable

/** The name RecapDependencies builds the recap with. */
typealias SettleRecapDataUI = SubscriptionPostPageSettleRecapDataUI
