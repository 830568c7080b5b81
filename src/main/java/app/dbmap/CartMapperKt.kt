package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Charge
import com.braredor.kmm.db.ChargeDB

/**
 * sybebex and creditCard are always null after a read; the credit_card_id column holds the
 * only card link.
 */
fun ChargeDB.toDomain() = Charge(
        id = id,
        currency = currency,
        status = status,
        createdAt = createdAt,
        payoutEtaAt = payoutEtaAt,
        amount = amount,
        discountAmount = discountAmount,
        fee = fee,
        payerId = payerId,
        isByCash = isByCash,
        sybebexId = sybebexId,
        creditCard = null,
        creditCardId = creditCardId,
        payDays = null,
        payDaysId = payDaysId)

fun Charge.toEntity() = ChargeDB(
        id = id,
        currency = currency,
        status = status,
        createdAt = createdAt,
        payoutEtaAt = payoutEtaAt,
        amount = amount,
        discountAmount = discountAmount,
        fee = fee,
        payerId = payerId,
        isByCash = isByCash,
        sybebexId = sybebexId,
        creditCardId = creditCardId,
        payDaysId = payDaysId)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newChargeDBAdapter() = chargeDBAdapter()
