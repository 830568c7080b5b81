/*
 * Builds a MotionLayout.TransitionListener from optional lambdas, installs it with
 * setTransitionListener and returns it. Callbacks without a lambda do nothing.
 * setTransitionListener keeps a single listener, so a later call here, or through
 * addOnTransitionCompleted, replaces the earlier one.
 */
package com.braredor.ui.util

import androidx.constraintlayout.motion.widget.MotionLayout

// onTransitionChange is not forwarded; change callbacks go to onProgress
fun MotionLayout.addTransitionListener(
    onTransitionChange: ((
        motionLayout: MotionLayout?,
        startId: Int, endId: Int, progress: Float
    ) -> Unit)? = null,
    onTransitionStarted: ((
        motionLayout: MotionLayout?, startId: Int, endId: Int
    ) -> Unit)? = null,
    onProgress: ((
        motionLayout: MotionLayout?, startId: Int,
        endId: Int, progress: Float
    ) -> Unit)? = null,
    onTransitionCompleted: ((
        motionLayout: MotionLayout?,
        currentId: Int
    ) -> Unit)? = null
) = object : MotionLayout.TransitionListener {
    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int, endId: Int, progress: Float
    ) {
        onProgress?.invoke(motionLayout, startId, endId, progress)
    }

    override fun onTransitionCompleted(
        motionLayout: MotionLayout?,
        currentId: Int
    ) {
        onTransitionCompleted?.invoke(motionLayout, currentId)
    }

    override fun onTransitionStarted(
        motionLayout: MotionLayout?,
        startId: Int, endId: Int
    ) {
        onTransitionStarted?.invoke(motionLayout, startId, endId)
    }

    // No lambda is offered for triggers, so they are dropped.
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

}.also(this::setTransitionListener)

/**
 * Only completion is reported; start and change callbacks are ignored.
 */
fun MotionLayout.addOnTransitionCompleted(
     action : (motionLayout: MotionLayout?, currentId: Int) -> Unit
) = addTransitionListener(onTransitionCompleted = action)
