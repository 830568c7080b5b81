/*
 * Maps each proxy state to an avatar UI model through the factory and the remote URL config,
 * emitting only non-null results that differ from the previous one.
 */
package com.braredor.ui.payment.post.settle.combiner

import avatar.AvatarFactory
import avatar.AvatarUI
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class AvatarConfigCombiner(
    private val avatarFactory: AvatarFactory,
    private val config: RemoteUrls
) : PostSettleCardActions {

    /**
     * When the factory returns null there is no emission, so distinctUntilChanged compares each
     * new avatar with the last non-null one.
     */
    fun combine(input: SettleViewModel.SettleInput): Flow<AvatarUI> = input.proxyState
        .map { state -> avatarFactory.createAvatar(state, config) }
        .filterNotNull()
        .distinctUntilChanged()  // 避免重复状态
}
