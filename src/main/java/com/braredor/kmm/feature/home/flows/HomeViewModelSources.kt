package com.braredor.kmm.feature.home.flows

import app.model.Role
import app.model.User
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserRoleManager
import kotlinx.coroutines.flow.Flow

// The user streams HomeViewModel combines, under the names it reads them by.
internal val UserRoleManager.role: Flow<Role?> get() = roleStateFlow

internal val UserClient.user: Flow<User?> get() = dataFlow

internal val UserCreditCardManager.creditCardId: Flow<Int?> get() = creditCardFlow()

internal val UserBasicManager.userIdFlow: Flow<Int?> get() = accountFlow
