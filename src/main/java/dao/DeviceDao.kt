package dao

import app.model.Device

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class DeviceDao {
    abstract fun get(id: Int): Device?
    abstract fun insert(model: Device)
    abstract fun update(model: Device)

    fun findById(id: Int): Device? = get(id)
}
