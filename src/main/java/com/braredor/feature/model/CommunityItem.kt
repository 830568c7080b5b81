package com.braredor.feature.model

// The rows of the legacy community list (CommunityListDelegate.communityItems).
typealias CommunityItem = com.braredor.kmm.feature.community.list.item.CommunityListItem
