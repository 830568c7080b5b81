package com.braredor.util

import logging.Logger

/** Reports a state the screen can't work in (a user whose data doesn't allow it) to the log. */
object Diagnostics {
    fun report() {
        Logger.e("User data problem: the screen can't open for the current user")
    }

    /** The friend list's name of report(). */
    fun record() = report()
}

/** Diagnostics.report() in the referral list's call form. */
fun reportProblem() = Diagnostics.report()
