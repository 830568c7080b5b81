/*
 * Packs role, user and an optional credit card id into a ModelFromUseCase, with no other work.
 */
package com.braredor.kmm.feature.home.flows

import app.model.Role
import app.model.User

internal suspend fun HomeStateCombiner( role: Role, user: User, creditCardId: Int? ) =
    HomeViewModel.ModelFromUseCase(
        currentRole = role,
        currentUser = user,
        currentCreditCardId = creditCardId,
    )
