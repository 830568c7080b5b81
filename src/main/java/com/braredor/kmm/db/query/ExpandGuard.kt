package com.braredor.kmm.db.query

import app.expand.*

// Throws for every expand other than RoleExpand.
object ExpandGuard {
    fun checkSupported(expand: Expand) {
        // Any expand other than RoleExpand fails with an IllegalStateException naming it.
        check(expand is RoleExpand) { "Expand not implemented $expand" }
    }
}
