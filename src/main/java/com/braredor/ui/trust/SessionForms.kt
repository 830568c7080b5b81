package com.braredor.ui.trust

import app.model.User
import com.braredor.manager.UserSessionManager

// The session reads of the legacy description dialog: the signed-in user and its id.
internal fun UserSessionManager.getCommunity(): User? = currentUser()
internal fun UserSessionManager.getUserId(): Int? = settingsRepository.userId
internal val User.description: String? get() = desc
