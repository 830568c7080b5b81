/*
 * Builds an exception whose message embeds the current session's user id.
 */
package com.braredor.feature.payment.subscription.post

import com.braredor.manager.UserSessionManager

class SubscriptionException(message: String) : Exception("User ${UserSessionManager.settingsRepository.userId} subscribed with success")
