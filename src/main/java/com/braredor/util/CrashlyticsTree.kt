/*
 * Forwards Timber log calls to Firebase Crashlytics by priority. Verbose, debug and info are
 * dropped, and warnings become breadcrumb log lines. Error and any other priority are logged and
 * also recorded as a non-fatal exception.
 */
package com.braredor.util

import android.util.Log
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree(), Logger.Factory {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.VERBOSE, Log.INFO, Log.DEBUG -> {
                // verbose, debug and info are not recorded
            }
            Log.WARN -> {
                FirebaseCrashlytics.getInstance().log(message)
            }
            else -> {
                FirebaseCrashlytics.getInstance().log(message)
                if (throwable == null) {
                    // With no throwable, the message is wrapped in an Exception so that a
                    // non-fatal is still recorded.
                    FirebaseCrashlytics.getInstance().recordException(Exception(message))
                } else {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        }
    }

    companion object
}
