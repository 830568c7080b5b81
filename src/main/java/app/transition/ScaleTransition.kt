/*
 * Animates a view's scaleX and scaleY between two scenes, scaling about the view's center. Capture
 * stores both scales. createAnimator builds one ValueAnimator with a named holder per axis. On
 * each frame, applyScaleFrame reads the values back by the same key names and writes them to the
 * view.
 */
package app.transition

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

class ScaleTransition : Transition() {
    companion object {
        private const val PROPNAME_SCALE_X = "braredor:scale:scaleupx"
        private const val PROPNAME_SCALE_Y = "braredor:scale:scaleupy"

        private fun applyScaleFrame(view: View, valueAnimator: ValueAnimator) {
            // The pivot is reset on every frame from the current size, so a view 200 pixels wide
            // scales about x = 100 even if its size changed.
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f

            // These lookups work only because the holders in createAnimator are named with the
            // same keys.
            view.scaleX = valueAnimator.getAnimatedValue(PROPNAME_SCALE_X) as Float
            view.scaleY = valueAnimator.getAnimatedValue(PROPNAME_SCALE_Y) as Float
        }
    }

    private fun storeScale(values: TransitionValues) {
        values.values[PROPNAME_SCALE_X] = values.view.scaleX
        values.values[PROPNAME_SCALE_Y] = values.view.scaleY
    }

    override fun captureEndValues(transitionValues: TransitionValues) = storeScale(transitionValues)

    override fun captureStartValues(transitionValues: TransitionValues) = storeScale(transitionValues)

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        val startScaleX = startValues.values[PROPNAME_SCALE_X] as Float
        val startScaleY = startValues.values[PROPNAME_SCALE_Y] as Float
        val endScaleX = endValues.values[PROPNAME_SCALE_X] as Float
        val endScaleY = endValues.values[PROPNAME_SCALE_Y] as Float

        // Null is returned only when neither axis changed. If one axis changed, both are animated.
        if (startScaleX == endScaleX && startScaleY == endScaleY) {
            return null
        }

        val view = endValues.view
        val animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(PROPNAME_SCALE_X, startScaleX, endScaleX),
                PropertyValuesHolder.ofFloat(PROPNAME_SCALE_Y, startScaleY, endScaleY)
        ).apply {
            addUpdateListener {
                applyScaleFrame(view, it)
            }
        }

        return animator
    }
}
