package data.getters

import app.expand.FrontSourceExpand
import app.expand.SubscriptionExpand
import app.model.Subscription
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.Resulter

/** The subscription getters' reads: the stored (front) and the requested (source) expand, and the entity a result holds. */
internal fun FrontSourceExpand.expandAs(): SubscriptionExpand = front as SubscriptionExpand

internal fun FrontSourceExpand.remoteExpandAs(): SubscriptionExpand = source as SubscriptionExpand

internal fun DataGetter.FetchResult.asEntitys(): Subscription? = data as Subscription?

internal fun Resulter.ResulterResult.asEntitys(): Subscription? = data as Subscription?
