package adapter

import com.braredor.kmm.db.ChargeDbQueries
import dao.ChargeDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Charge

class ContactStoreAdapter(
    private val queries: ChargeDbQueries
) : ChargeDao() {

    override fun getById(id: Int): Charge? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: Charge) {
        queries.insertCharge(obj.toEntity())
    }

    /**
     * Update makes the same insertCharge call as insert, so both write alike.
     */
    override fun update(obj: Charge) {
        queries.insertCharge(obj.toEntity())
    }
}
