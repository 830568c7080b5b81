/*
 * Registers one animator listener whose four callbacks forward to optional lambdas, so callers
 * supply only the events they need. A null lambda ignores its event, and doOnEnd is the shorthand
 * that reacts only to the end.
 */
package com.braredor.ui.util

import android.animation.Animator

fun Animator.addAnimatorListener(
    onCancel: ((animator: Animator) -> Unit)? = null,
    onRepeat: ((animator: Animator) -> Unit)? = null,
    onStart: ((animator: Animator) -> Unit)? = null,
    onEnd: ((animator: Animator) -> Unit)? = null,
): Animator.AnimatorListener {
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            onRepeat?.invoke(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke(animation)
        }
    }

    addListener(listener)
    // The listener is already registered by the line above. It is returned so the caller can later
    // pass it to removeListener.
    return listener
}

fun Animator.doOnEnd(action: (animator: Animator) -> Unit) = addAnimatorListener(onEnd = action)
