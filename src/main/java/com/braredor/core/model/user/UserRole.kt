package com.braredor.core.model.user

import app.account.RoleType

/** The signed-in user's role as the role-gated legacy screens read it. */
enum class UserRole {
    Babysitter, Parent, NoRole;

    companion object {
        fun of(roleType: RoleType): UserRole = when (roleType) {
            RoleType.Babysitter -> Babysitter
            RoleType.Parent -> Parent
            RoleType.Unknown -> NoRole
        }
    }
}
