/*
 * Extends PaymentIntentDao over PaymentIntentQueries, looking records up by Int id and writing
 * them through a single insertOrReplace query.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.PaymentIntent
import com.braredor.kmm.db.PaymentIntentQueries
import dao.PaymentIntentDao

internal class IntKeyEventAdapter(
    private val queries: PaymentIntentQueries
) : PaymentIntentDao() {

    /**
     * Returns null when no row matches the id.
     */
    override fun getById(payment_intent_id: Int): PaymentIntent? {
        return queries.selectById(payment_intent_id)
            .executeAsOneOrNull()
            ?.toDomain()
    }

    override fun insertRecord(obj: PaymentIntent) {
        queries.insertOrReplace(obj.toEntity())
    }

    override fun updateRecord(obj: PaymentIntent) {
        // Identical to insertRecord.
        queries.insertOrReplace(obj.toEntity())
    }
}
