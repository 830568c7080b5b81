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
        id,
        currency_code,
        status,
        created_at,
        payout_eta_date,
        amount,
        discount_amount,
        fee,
        payer_id,
        is_by_cash,
        sybebex_id,
        sybebex = null,
        creditCardId = credit_card_id,
        creditCard = null,
        pay_days_id
)

fun Charge.toEntity() = ChargeDB(
        id,
        currencyCode,
        status,
        created_at,
        payout_eta_date,
        amount,
        discount_amount,
        fee,
        payer_id,
        is_by_cash,
        sybebex_id,
        creditCardId,
        pay_days_id
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newChargeDBAdapter() = chargeDBAdapter()
