/*
 * Maps CharterDB rows to Charter models and back; user is null after a read, and only userId is
 * stored.
 */
package app.dbmap

import app.adapter.Absent
import app.model.Charter
import com.braredor.kmm.db.CharterDB

fun CharterDB.toDomain() = Charter(
        id = id,
        isSigned = isSigned,
        user = null,
        userId = userId,
)

fun Charter.toEntity() = CharterDB(
        id = id,
        isSigned = isSigned,
        userId = userId,
)

fun newCharterDBAdapter() = charterDBAdapter()
