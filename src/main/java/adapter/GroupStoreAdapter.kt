package adapter

import com.braredor.kmm.db.ControlPanelQueries
import dao.ControlPanelDao
import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.ControlPanel

class GroupStoreAdapter(
    private val queries: ControlPanelQueries
) : ControlPanelDao() {

    override fun getById(id: Int): ControlPanel? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insert(obj: ControlPanel) {
        queries.insertOrReplace(obj.toEntity())
    }

    /**
     * Update makes the same call as insert, so both write the row alike.
     */
    override fun update(obj: ControlPanel) {
        queries.insertOrReplace(obj.toEntity())
    }
}
