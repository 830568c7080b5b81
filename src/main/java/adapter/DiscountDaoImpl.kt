/*
 * Adapts DiscountQueries to DiscountDao for Discount models keyed by String id, converting with
 * toModel and toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import model.Discount
import com.braredor.kmm.db.DiscountQueries
import dao.DiscountDao

class DiscountDaoImpl(private val queries: DiscountQueries) : DiscountDao() {
    override fun get(id: String): Discount? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Discount) {
        queries.insertDiscount(model.toEntity())
    }

    /**
     * Update calls insertDiscount, the same statement insert uses.
     */
    override fun update(model: Discount) {
        queries.insertDiscount(model.toEntity())
    }
}
