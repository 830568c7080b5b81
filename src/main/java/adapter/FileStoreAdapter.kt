package adapter

import com.braredor.kmm.db.CompanyQueries
import dao.CompanyDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Company

class FileStoreAdapter(
    private val queries: CompanyQueries
) : CompanyDao() {

    override fun getById(id: Int): Company? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: Company) {
        queries.insertOrReplace(obj.toEntity())
    }

    /**
     * Update makes the same call as insert, so both write alike.
     */
    override fun update(obj: Company) {
        queries.insertOrReplace(obj.toEntity())
    }
}
