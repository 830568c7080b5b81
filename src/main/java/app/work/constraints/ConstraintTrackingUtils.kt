/*
 * Completes a worker's SettableFuture when one of these properties is read, despite their names.
 * The first one sets failure() and the second sets retry(). Each returns true only if that read
 * set the result, so only the first completion of a given future wins.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this has a side effect. It completes the future with failure, and it is false if a
 * result was already set.
 */
internal val SettableFuture<ListenableWorker.Result>.isFirstConstraintMet: Boolean
    get() = checkFirstConstraint(this)

internal val SettableFuture<ListenableWorker.Result>.isSecondConstraintMet: Boolean
    get() = checkSecondConstraint(this)

// Completes the future with a worker result; true if this call completed it.
private fun checkFirstConstraint(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.failure())
}

/**
 * Same as the first check, but the result it sets is retry().
 */
private fun checkSecondConstraint(future: SettableFuture<ListenableWorker.Result>): Boolean {
    return future.set(ListenableWorker.Result.retry())
}
