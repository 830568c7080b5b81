/*
 * Reports failures and role problems: logException prints the stack trace and records it in
 * Crashlytics, while logInvalidRole writes a log line naming the session's role and user id.
 */
package com.braredor.util

import app.account.RoleType
import logging.Logger
import com.braredor.manager.UserSessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun logException(t: Throwable) {
    t.printStackTrace()
    FirebaseCrashlytics.getInstance().recordException(t)
}

/** The legacy payment page's name of logInvalidRole. */
fun logAccessDenied() = logInvalidRole()

/**
 * Reads featureState and user from UserSessionManager when called, so the line shows the session
 * as it is then.
 */
fun logInvalidRole() {
    when(UserSessionManager.featureState){
        RoleType.Babysitter -> Logger.instance.log("Invalid role babysitter : for user_id " + UserSessionManager.user.userId)
        RoleType.Parent -> Logger.instance.log("Invalid role parent : for user_id " + UserSessionManager.user.userId)
        RoleType.Unknown -> Logger.instance.log("Invalid role unknown : for user_id " + UserSessionManager.user.userId)
    }
}
