package com.braredor.ui.payment.post.settle

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import kotlinx.coroutines.flow.Flow

/** A settle-screen combiner that builds one UI value flow from the settle input. */
interface Combiner<T> {
    fun combine(input: SettleViewModel.SettleInput): Flow<T>
}
