package com.braredor.core.model.status

import com.braredor.core.model.CommunityModel

object CommunityStatus {
    /** "First Last (role)", as the debug screen reports the signed-in account. */
    fun describe(user: CommunityModel): String =
        listOfNotNull(user.firstName, user.lastName).joinToString(" ") + " (${user.role?.name ?: "no role"})"
}
