/*
 * Runs suspend blocks on the calling thread with no dispatch, and completes a ScopeCoroutine from
 * a block's immediate result. The two start methods set the completion's thread context around the
 * block's first run, then turn a thrown exception or a returned value into a resume of the
 * completion. A block that suspends resumes the completion itself later. The two run methods call
 * a block with the coroutine as its continuation, pass the outcome to makeCompletingOnce, and
 * return COROUTINE_SUSPENDED while the block or the coroutine's children are still running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs coroutine blocks directly in the caller's thread, without dispatching.
 */
object CoroutineHelper {

    /**
     * Runs [function] at once in the completion's thread context and resumes
     * [completion] with its result or failure, unless it suspends.
     */
    fun  startCoroutine(function: suspend () -> Any?, completion: Continuation<Any?>) {
        // Every later resume goes through the returned continuation, so a debug probe that wraps
        // the completion sees the outcome.
        val probedCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The returned old value is what restoreThreadContext needs to undo this change.
            val oldValue = updateThreadContext(context, null)
            try {
                // Runs the block right here, bypassing any dispatcher, until it finishes or first
                // suspends; in the second case it returns COROUTINE_SUSPENDED.
                function.startCoroutineUninterceptedOrReturn(probedCompletion)
            } finally {
                // Runs before the catch below, so the caller's thread context is back in place
                // even when the block throws.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw becomes a failed resume, and the return prevents a second resume
            // below.
            probedCompletion.resumeWith(Result.failure(e))
            return
        }
        // A suspended block resumes the completion itself when it finishes, so resuming here as
        // well would complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            probedCompletion.resumeWith(Result.success(result))
        }
    }

    /**
     * Same as [startCoroutine], passing [value] to [function].
     */
    fun  startCoroutineWithValue(function: suspend (Any?) -> Any?, value: Any?, completion: Continuation<Any?>) {
        val probedCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                function.startCoroutineUninterceptedOrReturn(value, probedCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            probedCompletion.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            probedCompletion.resumeWith(Result.success(result))
        }
    }


    /**
     * Runs [function] with [coroutine] as its continuation and completes the coroutine
     * with the result; returns [COROUTINE_SUSPENDED] while it or its children are still running.
     */
    fun runInCoroutine(
        coroutine: ScopeCoroutine<Any?>,
        value: Any?,
        function:  (Any?, Continuation<Any?>) -> Any?
    ): Any? {

        val result = try {
            // The block takes its continuation as an explicit argument, so the coroutine receives
            // the block's eventual result.
            function.invoke(value, coroutine)
        } catch (e: Throwable) {
            // Wrapping a throw as a failed state sends it through the same completion step as a
            // normal result.
            CompletedExceptionally(e)
        }

        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        // Yields COMPLETING_WAITING_CHILDREN while active children must finish first; otherwise it
        // yields the final state.
        val state = coroutine.makeCompletingOnce(result)

        return when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED

            state is CompletedExceptionally -> {
                throw state.cause
            }
            else -> state.unboxState()
        }
    }

    /**
     * Like [runInCoroutine], but a timeout of this very coroutine does not rethrow the
     * timeout: the block's own result or failure is used instead.
     */
    fun runWithTimeout(
        coroutine: ScopeCoroutine<Any?>,
        value: Any?,
        function:  (Any?, Continuation<Any?>) -> Any?
    ): Any? {
        val result = try {
            function.invoke(value, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        val state = coroutine.makeCompletingOnce(result)

        return when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED

            state is CompletedExceptionally -> {
                val cause = state.cause
                when (cause) {
                    is TimeoutCancellationException -> {
                        // Only this coroutine's own timeout is swallowed. If the block returned 5
                        // but the state holds this coroutine's timeout, 5 is returned. A timeout
                        // raised by another coroutine is rethrown.
                        if(cause.coroutine === coroutine){
                            if (result is CompletedExceptionally) throw result.cause else result
                        } else{
                            throw cause
                        }
                    }
                    else -> throw cause
                }
            }

            else -> state.unboxState()
        }
    }
}
