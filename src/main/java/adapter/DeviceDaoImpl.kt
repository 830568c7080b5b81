package adapter

import app.dbmap.OrderMapper
import app.model.Device
import com.braredor.kmm.db.DeviceQueries
import dao.DeviceDao

class DeviceDaoImpl(private val queries: DeviceQueries) : DeviceDao() {
    /**
     * Null when no row matches the id; several matching rows throw.
     */
    override fun get(id: Int): Device? =
        queries.selectById(id).executeAsOneOrNull()?.let { OrderMapper.toModel(it) }

    override fun insert(model: Device) {
        queries.insert(OrderMapper.toEntity(model))
    }

    override fun update(model: Device) {
        // Same insert query as insert.
        queries.insert(OrderMapper.toEntity(model))
    }
}
