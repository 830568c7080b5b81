/*
 * Supplies a new shared flow with a replay of one per call.
 */
package com.braredor.kmm.feature.community.home.item.network

import kotlinx.coroutines.flow.MutableSharedFlow

private object FlowProvider: () -> MutableSharedFlow<Any?> {

    override fun invoke(): MutableSharedFlow<Any?> = MutableSharedFlow(1)
}
