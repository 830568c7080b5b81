package dao

import app.model.ControlPanel

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class ControlPanelDao {
    abstract fun getById(id: Int): ControlPanel?
    abstract fun insert(obj: ControlPanel)
    abstract fun update(obj: ControlPanel)

    fun findById(id: Int): ControlPanel? = getById(id)
}
