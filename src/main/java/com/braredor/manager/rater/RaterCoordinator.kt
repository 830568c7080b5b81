/*
 * Decides, on the main thread inside the caller's scope, whether to start the app-update flow or
 * show its completion screen, based on the status provider's answer. Failures in that coroutine
 * reach the throwable listeners through the nested exception handler, and after either branch the
 * listeners are attached to the activity.
 */
package com.braredor.manager.rater

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.error.handler.ThrowableHandler
import handler.ThrowableListener
import app.navigation2.AppUpdateNavigator
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rater.state.RatingStatusProvider
import rater.state.RatingStore

class RaterCoordinator(
    private val calculator: RatingStatusProvider,
    private val externalRateRouter: AppUpdateNavigator,
    private val prompt: RatingStore
) : RaterRenderer {

    // Forwards coroutine failures to the listeners
    inner class RaterExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listeners.forEach { it.handle(exception) }
        }
    }

    private val listeners = listOf<ThrowableListener>(ThrowableHandler())

    override fun render(context: FragmentActivity, group: ViewGroup?, scope: CoroutineScope) {
        scope.launch(Dispatchers.Main + RaterExceptionHandler()) {
            when (calculator.calculateRating()) {
                is RaterState.PromptState -> {
                    externalRateRouter.startAppUpdate(context)
                    // The stored prompt state is reset only in the prompt branch, and only after
                    // the update flow has been started.
                    prompt.reset()
                }
                is RaterState.ExternalState -> externalRateRouter.showUpdateComplete(context)
            }
            // Runs only if calculateRating and the chosen branch returned without throwing; after
            // a failure the handler notifies the listeners, but attach is skipped.
            listeners.forEach { it.attach(context) }
        }
    }
}
