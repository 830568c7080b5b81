package dao

import app.model.Kyc

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class IntKeyedDao {
    abstract fun get(id: Int): Kyc?
    abstract fun insert(model: Kyc)
    abstract fun update(model: Kyc)
}
