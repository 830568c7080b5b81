package com.braredor.presentation.mapper.trust

import app.account.ProfileState
import com.braredor.presentation.model.TrustItem
import com.braredor.presentation.model.TrustState

/** Which badges of a user are still to earn: a badge the user has, not complete yet. */
object TrustStateMapper {
    fun getContactTrustItem(state: TrustState): TrustItem? = state.items.firstOrNull { it is ProfileState.ContactVerified }
    fun getProfileTrustItem(state: TrustState): TrustItem? = state.items.firstOrNull { it is ProfileState.CompleteProfile }
    fun getGoldTrustItem(state: TrustState): TrustItem? = state.items.firstOrNull { it is ProfileState.GoldenBabysitter }
    fun getChartTrustItem(state: TrustState): TrustItem? = state.items.firstOrNull { it is ProfileState.Chart }
    fun getRescueTrustItem(state: TrustState): TrustItem? = state.items.firstOrNull { it is ProfileState.Rescue }

    fun shouldContactBeValidated(state: TrustState) = getContactTrustItem(state)?.isComplete == false
    fun shouldProfileBeValidated(state: TrustState) = getProfileTrustItem(state)?.isComplete == false
    fun shouldGoldBeValidated(state: TrustState) = getGoldTrustItem(state)?.isComplete == false
    fun shouldChartBeValidated(state: TrustState) = getChartTrustItem(state)?.isComplete == false
    fun shouldRescueBeValidated(state: TrustState) = getRescueTrustItem(state)?.isComplete == false
}
