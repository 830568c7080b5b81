package app.dbmap

import app.model.ConfigEntity
import com.braredor.kmm.db.HuntRecord

/**
 * There is no adapter. ConfigEntity carries only the query, which is passed positionally.
 */
fun HuntRecord.toModel() = ConfigEntity(query)

fun ConfigEntity.toEntity() = HuntRecord(query)
