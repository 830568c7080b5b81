package data.util

import app.model.Role

/**
 * Exact, case-sensitive match, and a null name matches neither role.
 */
fun Role.isBabysitter(): Boolean =
    name == "babysitter"

fun Role.isParent(): Boolean =
    name ==  "parent"
