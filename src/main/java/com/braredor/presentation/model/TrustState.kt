package com.braredor.presentation.model

import app.account.ProfileState

/** A trust badge of the legacy badge list: its state (complete or not) and kind. */
typealias TrustItem = ProfileState

/** The trust badges of one user. */
data class TrustState(val userId: Int, val items: List<TrustItem>)

object TrustStateComparator {
    fun isSameAs(state: TrustState, other: TrustState?): Boolean = state == other
}
