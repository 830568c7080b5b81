/*
 * Suspend function object that packs a Role and a User into a HomeViewModel.ModelFromUseCase
 * without changing them.
 */
package com.braredor.kmm.feature.home.sybebex

import app.model.Role
import app.model.User
import com.braredor.kmm.feature.home.flows.HomeViewModel

class PairCombiner : suspend (Role, User) -> HomeViewModel.ModelFromUseCase {
    override suspend fun invoke(role: Role, user: User) = HomeViewModel.ModelFromUseCase(role, user)
}
