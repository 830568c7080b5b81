package com.braredor.manager

import app.model.Address
import app.model.Role
import com.braredor.kmm.client.user.UserPictureManager

/**
 * The session values the onboarding basic step reads, under its names: the user's addresses and
 * current address id, the session role and the picture manager, all from [UserSessionManager].
 */
object DataManager {
    fun getCountryId(): Int? = UserSessionManager.defaultId()

    fun getCountries(): List<Address> = UserSessionManager.profileRepository.addresses

    fun getDefaultUserType(): Role? = UserSessionManager.authState

    fun getAvatarSettings(): UserPictureManager = UserSessionManager.notificationRepository
}
