package extension

import app.model.Kyc
import app.model.Role
import data.util.isBabysitter
import data.util.isVerifiedOrPending

fun isSitter(role: Role): Boolean = role.isBabysitter()

/** Whether the profile's identity is verified (or pending): its names and birthday are then locked. */
fun isStudent(status: Kyc): Boolean = status.isVerifiedOrPending()
