package com.braredor.ui.community.referral

/** The tab the referral screen opens on. */
enum class ReferralTab {
    Pendings,
    Share,
    Invite,
    Rewards,
}
