/*
 * Backs IntKeyedDao with KycDbQueries, reading Kyc rows by Int id and writing entities built by
 * toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Kyc
import com.braredor.kmm.db.KycDbQueries
import dao.IntKeyedDao

class KycDaoImpl(private val queries: KycDbQueries) : IntKeyedDao() {
    override fun get(id: Int): Kyc? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Kyc) {
        queries.insertKyc(model.toEntity())
    }

    /**
     * Update calls insertKyc, just as insert does.
     */
    override fun update(model: Kyc) {
        queries.insertKyc(model.toEntity())
    }
}
