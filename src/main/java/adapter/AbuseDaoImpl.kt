package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Account
import com.braredor.kmm.db.AbuseDBId
import com.braredor.kmm.db.AbuseQueries
import dao.AbuseDao

class AbuseDaoImpl(private val queries: AbuseQueries) : AbuseDao() {
    // The query yields only the id, which is wrapped back into a row before mapping
    override fun get(id: Int): Account? =
        queries.selectById(id).executeAsOneOrNull()?.let { AbuseDBId(it).toModel() }

    override fun insert(model: Account) {
        queries.insert(model.toEntity())
    }

    /**
     * Update issues the same insert query as insert, so both behave alike when the id already
     * exists.
     */
    override fun update(model: Account) {
        queries.insert(model.toEntity())
    }
}
