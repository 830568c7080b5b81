package com.braredor.domain.model.card

import com.braredor.domain.model.CommunityItem

/** A user card of the referral list: its entry is the user it shows. */
open class CardItem(val entry: ReferralEntry)

/** The user a referral card shows. */
data class ReferralEntry(val user: CommunityItem?)
