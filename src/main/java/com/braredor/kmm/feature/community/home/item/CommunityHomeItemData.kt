package com.braredor.kmm.feature.community.home.item

/** A row of the community home list (intro, headers, network, favorites, god card), as its list views name it. */
typealias CommunityHomeItemData = CommunityHomeItem
