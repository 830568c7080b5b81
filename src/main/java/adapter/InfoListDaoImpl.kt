package adapter

import app.dbmap.InvoiceMapper
import app.model.InfoList
import com.braredor.kmm.db.InfoListQueries
import dao.InfoListDao

class InfoListDaoImpl(private val queries: InfoListQueries) : InfoListDao() {
    override fun delete(id: String) {
        queries.deleteById(id)
    }

    /**
     * Null when no row matches the string id; several matching rows throw.
     */
    override fun get(id: String): InfoList? =
        queries.selectById(id).executeAsOneOrNull()?.let { InvoiceMapper.toModel(it) }

    override fun insert(model: InfoList) {
        queries.insert(InvoiceMapper.toEntity(model))
    }

    override fun update(model: InfoList) {
        // Same insert query as insert.
        queries.insert(InvoiceMapper.toEntity(model))
    }
}
