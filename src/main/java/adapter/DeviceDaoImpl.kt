/*
 * Adapts DeviceQueries to DeviceDao, reading Device rows by Int id and writing entities made by
 * toEntity.
 */
package adapter

import app.dbmap.toEntity
import app.dbmap.toModel
import app.model.Device
import com.braredor.kmm.db.DeviceQueries
import dao.DeviceDao

class DeviceDaoImpl(private val queries: DeviceQueries) : DeviceDao() {
    override fun get(id: Int): Device? =
        queries.selectById(id).executeAsOneOrNull()?.let { it.toModel() }

    override fun insert(model: Device) {
        queries.insert(model.toEntity())
    }

    /**
     * Update reuses the insert statement, so both write the same entity.
     */
    override fun update(model: Device) {
        queries.insert(model.toEntity())
    }
}
