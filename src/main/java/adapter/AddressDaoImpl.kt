/*
 * Adapts AddressQueries to AddressDao, turning rows into Address models on read and models into
 * entities on write, and removing rows by Int id.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Address
import com.braredor.kmm.db.AddressQueries
import dao.AddressDao

class AddressDaoImpl(private val queries: AddressQueries) : AddressDao() {
    override fun delete(id: Int) {
        queries.delete(id)
    }

    override fun get(id: Int): Address? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Address) {
        queries.insert(model.toEntity())
    }

    /**
     * Update reuses insert with the whole entity built by toEntity.
     */
    override fun update(model: Address) {
        queries.insert(model.toEntity())
    }
}
