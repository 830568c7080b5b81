/*
 * Holds the user's birthday, taken from every User passed to setUser; flush resets it to null.
 */
package com.braredor.kmm.client.user

import kotlinx.datetime.LocalDateTime
import app.expand.Expand
import app.model.User

abstract class UserBirthdayManager: UserPreferencesStore {

    var birthday: LocalDateTime? = null

    private fun updateBirthday(user: User?) {
        // This always overwrites, so a user without a birthday clears an earlier value.
        birthday = user?.birthday
    }

    override fun setUser(user: User, expanded: List<Expand>?) {
        updateBirthday(user)
    }

    override fun flush() {
        updateBirthday(user = null)
    }
    override fun toString(): String {
        return "UserBirthdayManager(" +
                "birthday=$birthday" +
                ")"
    }
}
