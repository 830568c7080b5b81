package com.braredor.core.model.sybebex

import app.account.isPrimaryFlag
import app.account.isQuaternaryFlag
import app.account.isQuinaryFlag
import app.account.isSecondaryFlag
import app.account.isTertiaryFlag
import com.braredor.core.model.SybebexData

/** The actions the backend allows on a sybebex, from its action flags (as the actions sheet reads them). */
object SybebexActionPermissions {
    fun canDelete(sybebex: SybebexData) = sybebex.sybebexAction.isPrimaryFlag()
    fun canDuplicate(sybebex: SybebexData) = sybebex.sybebexAction.isSecondaryFlag()
    fun canEdit(sybebex: SybebexData) = sybebex.sybebexAction.isTertiaryFlag()
    fun canEnd(sybebex: SybebexData) = sybebex.sybebexAction.isQuaternaryFlag()
    fun canUnbook(sybebex: SybebexData) = sybebex.sybebexAction.isQuinaryFlag()
}
