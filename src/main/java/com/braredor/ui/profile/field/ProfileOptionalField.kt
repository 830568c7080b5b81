package com.braredor.ui.profile.field

/**
 * An optional field of the edit profile screen, enabled and disabled with the others while a call
 * to action shows (ProfileFieldCallToActionHandler.ProfileFieldDispatcher).
 */
interface ProfileOptionalField {
    fun enable()
    fun disable()
}
