package app.dbmap

import app.adapter.Absent
import app.model.Plan
import com.braredor.kmm.db.PlanDB

/**
 * The currency column fills the domain currency field; toEntity maps it back.
 */
fun PlanDB.toDomain() = Plan(
        id,
        currency,
        interval,
        stripeId,
        amount,
        intervalCount,
        intervalAmount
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
