package com.braredor.feature.payment.subscription.info.action

import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

/**
 * The roads the subscription action row's clicks lead to.
 */
class SubscriptionInfoFlow(val flow: Flow<DialogAction>)
