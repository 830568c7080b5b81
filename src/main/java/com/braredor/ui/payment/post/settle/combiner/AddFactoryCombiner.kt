/*
 * Turns the settle screen's input streams into one stream of add-card intro UI states, built by
 * the injected provider from a visibility flag. The flag starts as true, and each settle trigger,
 * add-card click or proxy state carrying an expiry month pushes false; states equal to the one
 * before are dropped.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment2.BaseStateProvider
import app.payment2.PaymentPostSettleAddIntroDataUI
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class AddFactoryCombiner(
    private val addFactory: BaseStateProvider
) : PostSettleCardActions {

    fun combine(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleAddIntroDataUI> {
        // A proxy state without an expiry month emits nothing, so a partly filled state leaves the
        // intro as it was.
        val proxyHidden = input.proxyState
            .filter { state ->
                state.expiryMonth != null  // 确保月份字段存在
            }
            .map { _ -> false }
        val settleHidden = input.settleTrigger.map { _ -> false }
        val addHidden = input.addCardClicks.map { _ -> false }
        // Shown at first, hidden once the state is filled in, the intro is touched or a settle is triggered
        return merge(flowOf(true), settleHidden, addHidden, proxyHidden)
            .map { addFactory.createState(it) }
            .distinctUntilChanged()
    }
}
