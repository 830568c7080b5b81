/*
 * Bundles the four shared flows built by CommunityHomeListView.observeState and adds typed getters
 * over them.
 */
package com.braredor.feature.community.home.item

import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

data class CommunityHomeItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onClickRoad: Flow<*>,
    val onHasPlayIntroAnimation: Flow<*>,
    val onHasPlayGodsAnimation: Flow<*>,
) {
    // The typed forms the community home fragment reads (the adapter's flows carry these types).
    @Suppress("UNCHECKED_CAST")
    val playIntroFlow: Flow<Boolean> get() = onHasPlayIntroAnimation as Flow<Boolean>
    /**
     * Each getter returns the same flow instance recast on every access; Kotlin does not check
     * generic type arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val godInput: Flow<Boolean> get() = onHasPlayGodsAnimation as Flow<Boolean>
    @Suppress("UNCHECKED_CAST")
    val actions: Flow<DialogAction> get() = onClickRoad as Flow<DialogAction>
    val scroll: Flow<Boolean> get() = isOnTops
}
