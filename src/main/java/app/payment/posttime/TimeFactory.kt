package app.payment.posttime

import app.payment.PaymentPostSettleProxyState

/**
 * Supplies the time wording of the settle screen and builds its start/end time block from it.
 */
abstract class TimeFactory {

    abstract fun getWording(): PaymentPostSettleTimeMapper

    fun create(state: PaymentPostSettleProxyState?, startTime: String?, endTime: String?): PaymentPostSettleTimeDataUI =
        getWording().createPostSettleTime(state, startTime, endTime)
}
