package data.util

import app.model.Role
import app.model.User

/**
 * Exact, case-sensitive match, and a null name matches neither role.
 */
fun Role.isBabysitter(): Boolean =
    name == "babysitter"

fun Role.isParent(): Boolean =
    name ==  "parent"

/** The same tests on a user's role; a user without a role is neither. */
val User.isBabysitter: Boolean get() = role?.isBabysitter() == true

val User.isParent: Boolean get() = role?.isParent() == true

/**
 * The same two tests in the call form RoleChecks.isParent(role) that the community and view
 * callers use.
 */
object RoleChecks {
    fun isParent(role: Role): Boolean = role.isParent()

    fun isBabysitter(role: Role): Boolean = role.isBabysitter()
}
