/*
 * Animates a view's rotation from its start-scene angle to its end-scene angle. The angle is
 * captured in both passes, and an ObjectAnimator then drives View.ROTATION.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

class RotationTransition : Transition() {
    companion object {
        private const val PROPNAME_RATORATION = "braredor:rotate:ratoration"
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_RATORATION] = transitionValues.view.rotation
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_RATORATION] = transitionValues.view.rotation
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        val view = endValues.view
        val startRotation = startValues.values[PROPNAME_RATORATION] as Float
        val endRotation = endValues.values[PROPNAME_RATORATION] as Float
        // Equal angles return no animator. Because the comparison is exact, even a tiny difference
        // animates.
        if (startRotation == endRotation) {
            return null
        }
        // The view already holds the end angle, so it is reset first. For example, going from 0 to
        // 90 turns the view back to 0 before animating up to 90.
        view.rotation = startRotation
        return ObjectAnimator.ofFloat(view, View.ROTATION, startRotation, endRotation)
    }
}
