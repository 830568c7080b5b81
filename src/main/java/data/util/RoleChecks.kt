package data.util

import app.account.RoleType
import app.model.Role

/**
 * Role tests by the role name, as RoleType reads it.
 */
object RoleChecks {
    fun isParent(role: Role): Boolean = RoleType.fromRole(role) == RoleType.Parent

    fun isBabysitter(role: Role): Boolean = RoleType.fromRole(role) == RoleType.Babysitter
}
