package app.dbmap

import app.model.Kyc
import com.braredor.kmm.db.KycDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.database.TimestampAdapter

fun defaultKycAdapter() = kycDBAdapter()

/**
 * errors is stored as one comma-joined string and split on read. Entries must not contain commas,
 * an empty string reads back as an empty list, and null stays null.
 */
fun KycDB.toModel() = Kyc(
    id = id,
    address = address,
    firstName = firstName,
    lastName = lastName,
    status = status,
    errors = errors?.let { if (it.isEmpty()) emptyList() else it.split(",") },
    birthday = birthday,
    isKycStarted = isKycStarted,
    userId = userId,
)

fun Kyc.toEntity() = KycDB(
    id = id,
    address = address,
    firstName = firstName,
    lastName = lastName,
    status = status,
    errors = errors?.joinToString(","),
    birthday = birthday,
    isKycStarted = isKycStarted,
    userId = userId,
)
