package dao

import app.model.PaymentIntent

/**
 * Local table access for one record type. The adapter over the SQLDelight queries supplies the
 * abstract members; the others are the names the callers use, answered by those members.
 */
abstract class PaymentIntentDao {
    abstract fun getById(payment_intent_id: Int): PaymentIntent?
    abstract fun insertRecord(obj: PaymentIntent)
    abstract fun updateRecord(obj: PaymentIntent)

    fun findById(id: Int): PaymentIntent? = getById(id)
    fun insert(obj: PaymentIntent) = insertRecord(obj)
    fun update(obj: PaymentIntent) = updateRecord(obj)
}
