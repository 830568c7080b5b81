package dao

import model.Channel

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ChannelDao {
    abstract fun getById(id: Int): Channel?
    abstract fun insertRecord(obj: Channel)
    abstract fun updateRecord(obj: Channel)

    fun find(id: Int): Channel? = getById(id)
    fun findById(id: Int): Channel? = getById(id)
    fun insert(obj: Channel) = insertRecord(obj)
    fun update(obj: Channel) = updateRecord(obj)
}
