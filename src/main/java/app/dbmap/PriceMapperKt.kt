package app.dbmap

import app.adapter.Absent
import app.model.Plan
import com.braredor.kmm.db.PlanDB

/**
 * The currency_code column fills the domain currency field; toEntity maps it back.
 */
fun PlanDB.toDomain() = Plan(
        id,
        currency_code,
        interval,
        stripe_id,
        amount,
        interval_count,
        interval_amount
)

fun Plan.toEntity() = PlanDB(
        id,
        currency,
        interval,
        stripeId,
        amount,
        intervalCount,
        intervalAmount
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newPlanDBAdapter() = planDBAdapter()
