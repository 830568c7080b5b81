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
        currency_code,
        status = status,
        createdAt = createdAt,
        payout_eta_date,
        amount = amount,
        discountAmount = discountAmount,
        fee = fee,
        payerId = payerId,
        isByCash = isByCash,
        sybebexId = sybebexId,
        payDays = null,
        creditCardId = creditCardId,
        creditCard = null,
        payDaysId = payDaysId
)

fun Charge.toEntity() = ChargeDB(
        id = id,
        currencyCode,
        status = status,
        createdAt = createdAt,
        payout_eta_date,
        amount = amount,
        discountAmount = discountAmount,
        fee = fee,
        payerId = payerId,
        isByCash = isByCash,
        sybebexId = sybebexId,
        creditCardId = creditCardId,
        payDaysId = payDaysId
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newChargeDBAdapter() = chargeDBAdapter()
