package app.dbmap

import app.model.Account
import com.braredor.kmm.db.AbuseDBId
import g4.a_2

/**
 * The adapter covers the single id column.
 */
fun defaultAbuseAdapter() = AbuseDBId.AbuseIdAdapterHolder(id = a_2)

/**
 * Account holds only the id, so both directions are lossless.
 */
fun AbuseDBId.toModel() = Account(id)
fun Account.toEntity() = AbuseDBId(id)
