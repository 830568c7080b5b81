/*
 * Extends ChannelDao over ChannelQueries, reading a Channel by Int id and writing one through
 * insert after toEntity.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import model.Channel
import com.braredor.kmm.db.ChannelQueries
import dao.ChannelDao

internal class IntKeyVenueAdapter(
    private val queries: ChannelQueries
) : ChannelDao() {

    /**
     * Null if absent.
     */
    override fun getById(id: Int): Channel? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Channel) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Channel) {
        // Runs the same insert as insertRecord.
        queries.insert(obj.toEntity())
    }
}
