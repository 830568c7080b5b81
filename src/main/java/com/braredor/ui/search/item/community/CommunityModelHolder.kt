package com.braredor.ui.search.item.community

import com.braredor.domain.model.card.CardItem
import com.braredor.domain.model.card.ReferralEntry

/** A referral list card that only shows its user. */
class CommunityModelHolder(entry: ReferralEntry) : CardItem(entry)
