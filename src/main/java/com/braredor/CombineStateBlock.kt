/*
 * Bundles a nullable role, current user and channel with an integer count into one
 * ModelFromUseCase, passing nulls through unchanged.
 */
package com.braredor

import com.braredor.ChannelDetailsViewModel.ModelFromUseCase
import app.model.Channel
import app.model.Role
import app.model.User

/**
 * Helper block for combining state
 */
private class CombineStateBlock {
    suspend fun createState(
        role: Role?,
        currentUser: User?,
        c: Channel?,
        umc: Int
    ): ModelFromUseCase {
        return ModelFromUseCase(role, currentUser, c, umc)
    }
}
