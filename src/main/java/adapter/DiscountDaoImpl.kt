package adapter

import app.dbmap.CurrencyMapper
import model.Discount
import com.braredor.kmm.db.DiscountQueries
import dao.DiscountDao

class DiscountDaoImpl(private val queries: DiscountQueries) : DiscountDao() {
    /**
     * Keyed by a string id; null when no row matches, an exception when several do.
     */
    override fun get(id: String): Discount? =
        queries.selectById(id).executeAsOneOrNull()?.let { CurrencyMapper.toModel(it) }

    override fun insert(model: Discount) {
        queries.insertDiscount(CurrencyMapper.toEntity(model))
    }

    override fun update(model: Discount) {
        // Same insertDiscount call as insert.
        queries.insertDiscount(CurrencyMapper.toEntity(model))
    }
}
