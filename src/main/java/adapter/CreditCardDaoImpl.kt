/*
 * Adapts CreditCardQueries to CreditCardDao for CreditCard models, with Int-keyed lookup and
 * delete and writes that go through toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import model.CreditCard
import com.braredor.kmm.db.CreditCardQueries
import dao.CreditCardDao

class CreditCardDaoImpl(private val queries: CreditCardQueries) : CreditCardDao() {
    override fun delete(id: Int) {
        queries.delete(id)
    }

    override fun get(id: Int): CreditCard? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: CreditCard) {
        queries.insert(model.toEntity())
    }

    /**
     * Update runs the same insert statement as insert.
     */
    override fun update(model: CreditCard) {
        queries.insert(model.toEntity())
    }
}
