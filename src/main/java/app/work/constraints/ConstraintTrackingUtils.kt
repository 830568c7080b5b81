package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.o_2

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading either property completes the future as a side effect, so any later read returns false.
 */
internal val SettableFuture<o_2.a_2>.isFirstConstraintMet: Boolean
    get() = checkFirstConstraint(this)

internal val SettableFuture<o_2.a_2>.isSecondConstraintMet: Boolean
    get() = checkSecondConstraint(this)

// Completes the future with a worker result; true if this call completed it.
private fun checkFirstConstraint(future: SettableFuture<o_2.a_2>): Boolean {
    return future.set(o_2.a_2.a())
}

private fun checkSecondConstraint(future: SettableFuture<o_2.a_2>): Boolean {
    return future.set(o_2.a_2.b())
}
