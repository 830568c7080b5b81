/*
 * Bundles role, user, channel and count unchanged into one
 * ChannelDetailsViewModel.ModelFromUseCase; null inputs stay null in the result.
 */
package com.braredor.kmm.feature.channel.details

import app.model.Channel
import app.model.Role
import app.model.User

suspend fun CombineDetailsLambda(
    role: Role?,
    user: User?,
    channel: Channel?,
    count: Int,
): ChannelDetailsViewModel.ModelFromUseCase {
    return ChannelDetailsViewModel.ModelFromUseCase(role,
        user,
        channel,
        count)
}
