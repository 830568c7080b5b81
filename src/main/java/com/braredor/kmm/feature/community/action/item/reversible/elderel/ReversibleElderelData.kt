package com.braredor.kmm.feature.community.action.item.reversible.elderel

/**
 * The elderel item of the community actions dialog, as ReversibleElderelMapper builds it.
 */
typealias ReversibleElderelData = CommunityActionItemReversibleElderelDataUI
