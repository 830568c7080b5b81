package com.braredor.ui.search.item.referral

import com.braredor.domain.model.card.CardItem
import com.braredor.domain.model.card.ReferralEntry

/** A referral list card whose user can be acted on (accepted, declined). */
class CommunityItemHolder(entry: ReferralEntry) : CardItem(entry)
