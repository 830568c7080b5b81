package com.braredor.kmm.db.query

import expand.*

// Throws for every expand other than RoleExpand.
fun checkSupported(expand: Expand) {
    // Any expand other than RoleExpand fails with an IllegalStateException naming it.
    check(expand is RoleExpand) { "Expand not implemented $expand" }
}
