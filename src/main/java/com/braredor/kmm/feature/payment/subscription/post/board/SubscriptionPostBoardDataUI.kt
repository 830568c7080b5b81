/*
 * Carries the board's display state and panel offset as a Parcelable value.
 */
package com.braredor.kmm.feature.payment.subscription.post.board

import android.os.Parcelable
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionPostBoardDataUI(val layoutDisplay: Display, val panelY: Float) : Parcelable
