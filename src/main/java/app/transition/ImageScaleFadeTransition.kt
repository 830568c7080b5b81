/*
 * Cross-fades an ImageView from its start-scene drawable to its end-scene drawable. The view fades
 * out and shrinks, the image is swapped at the midpoint, and the view then fades in and grows
 * back. createAnimator restores the start drawable and shares a one-time swap flag with
 * applyScaleFade.
 */
package app.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ImageScaleFadeTransition  : Transition() {
    companion object {
        private const val PROPNAME_DRAWABLE = "braredor:view:imageDrawableScaleFade"
        private val transitionProperties = arrayOf(
            PROPNAME_DRAWABLE,
        )

        private fun applyScaleFade(
            view: ImageView,
            hasNotReplaceDrawable: Ref.BooleanRef,
            endDrawable: Drawable,
            animator: ValueAnimator
        ) {
            val frameAt0To100 = animator.animatedFraction
            // In the first half, fraction 0.25 gives alpha 1 - 0.5 = 0.5 and scale 1 - 0.25*2*0.1
            // = 0.95. At exactly 0.5 the view is invisible at scale 0.9.
            if (frameAt0To100 in 0f..0.5f) {
                view.alpha = 1 - frameAt0To100 * 2
                val scale = 1f - (frameAt0To100) * 2 * (1f - 0.9f)
                view.scaleX = scale
                view.scaleY = scale
            } else {
                // The flag makes the swap happen on the first second-half frame only.
                if (hasNotReplaceDrawable.element) {
                    view.setImageDrawable(endDrawable)
                }
                hasNotReplaceDrawable.element = false
                // The second half mirrors the first: fraction 0.75 gives alpha 0.5 and scale 0.9 +
                // 0.5*0.1 = 0.95, reaching 1 and 1 at the end.
                view.alpha = (frameAt0To100) * 2f - 1f
                val scale = 0.9f + (frameAt0To100 * 2 - 1) * (1f - 0.9f)
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

    private fun storeDrawable(values: TransitionValues) {
        (values.view as? ImageView)?.drawable?.let { drawable ->
            values.values[PROPNAME_DRAWABLE] = drawable
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) = storeDrawable(transitionValues)

    override fun captureStartValues(transitionValues: TransitionValues) = storeDrawable(transitionValues)

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        // There is no animator if either scene lacks a drawable or the end view is not an
        // ImageView.
        val startDrawable = startValues.values[PROPNAME_DRAWABLE] as? Drawable ?: return null
        val endDrawable = endValues.values[PROPNAME_DRAWABLE] as? Drawable ?: return null
        val view = endValues.view as? ImageView ?: return null
        val notReplaceDrawable = Ref.BooleanRef().apply {
            element = true
        }
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // This runs when the animator is built, so the view shows the start image again before
            // the first frame.
            view.setImageDrawable(startDrawable)
            addUpdateListener {
                applyScaleFade(view, notReplaceDrawable, endDrawable, it)
            }
        }
        return animator
    }

    override fun getTransitionProperties(): Array<String> = Companion.transitionProperties
}
