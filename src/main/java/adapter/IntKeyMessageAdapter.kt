package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.BankAccount
import com.braredor.kmm.db.BankAccountQueries
import dao.BankAccountDao

internal class IntKeyMessageAdapter(
    private val queries: BankAccountQueries
) : BankAccountDao() {
    override fun deleteById(id: Int) = queries.deleteById(id)
    /**
     * Null when no account row has the id.
     */
    override fun getById(id: Int): BankAccount? = queries.selectById(id).executeAsOneOrNull()?.toDomain()
    override fun insertRecord(obj: BankAccount) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: BankAccount) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
