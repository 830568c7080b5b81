package com.braredor.core.util

import app.account.isAdmin
import app.model.Access
import com.braredor.core.model.CommunityModel

object CommunityUtils {
    /** Whether the user's first access (the expanded accesses) has the admin level. */
    fun isAdmin(user: CommunityModel): Boolean = (user.accesses?.data?.firstOrNull() as? Access)?.isAdmin() ?: false
}
