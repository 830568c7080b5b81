package app.account

import app.model.Employee

/**
 * Returns whether this [Employee] has the flag [isActive] set to `true`.
 */
fun Employee.isFlagSet(): Boolean {
    // A null isActive counts as not set, so this returns false.
    return isActive == true
}
