package app.dbmap

import app.model.Account
import com.braredor.kmm.db.AbuseDBId
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultAbuseAdapter() = abuseDBIdAdapter()

/**
 * Account holds only the id, so both directions are lossless.
 */
fun AbuseDBId.toModel() = Account(id)
fun Account.toEntity() = AbuseDBId(id)
