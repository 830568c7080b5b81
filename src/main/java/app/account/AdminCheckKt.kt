@file:JvmName("AdminCheckKt")

package app.account

import app.model.Access

/**
 * Returns whether this [Access] has admin [level];
 */
fun Access.isAdmin(): Boolean {
    // Exact, case-sensitive match; a null level or "Admin" returns false.
    return level == "admin"
}
