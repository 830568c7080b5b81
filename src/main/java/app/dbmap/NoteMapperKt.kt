package app.dbmap

import app.adapter.Absent
import app.model.Charter
import com.braredor.kmm.db.CharterDB

/**
 * user is never stored; only userId links the charter to its owner.
 */
fun CharterDB.toDomain() = Charter(
        id,
        is_signed,
        user = null,
        userId = user_id
)

fun Charter.toEntity() = CharterDB(
        id,
        isSigned,
        user_id = userId
)

fun newCharterDBAdapter() = charterDBAdapter()
