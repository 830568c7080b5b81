package app.dbmap

import app.model.Flag
import com.braredor.kmm.db.HuntRecord

/**
 * There is no adapter. Flag carries only an id, which is passed positionally.
 */
fun HuntRecord.toModel() = Flag(id)

fun Flag.toEntity() = HuntRecord(id)
