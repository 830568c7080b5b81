package com.braredor.domain.model.user

import app.account.RoleType

/** Who the signed-in user is for the referral lists: a parent, a babysitter, or a user with no role. */
enum class UserAvailability {
    NotAvailableForPa,
    NotAvailableForBs,
    NoRole;

    companion object {
        fun of(roleType: RoleType): UserAvailability = when (roleType) {
            RoleType.Parent -> NotAvailableForPa
            RoleType.Babysitter -> NotAvailableForBs
            RoleType.Unknown -> NoRole
        }
    }
}
