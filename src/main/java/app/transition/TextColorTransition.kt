package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import android.widget.TextView

/**
 * A Transition that animates a TextView's text color change
 */
class TextColorTransition : Transition() {
    companion object {
        private const val PROPNAME_TEXT_COLOR = "braredor:textview:textColor"
        private val transitionProperties = arrayOf(
            PROPNAME_TEXT_COLOR,
        )

        /**
         * Fraction 0 yields the start colour and 1 the end colour.
         */
        private fun applyTextColorFrame(
            argbEvaluator: ArgbEvaluator,
            startTextColor: Int,
            endTextColor: Int,
            textView: TextView,
            animator: ValueAnimator
        ) {
            val color = argbEvaluator.evaluate(animator.animatedFraction, startTextColor, endTextColor) as Int
            // setTextColor(Int) replaces any state list with one colour, so the end colour applies
            // to every state after the last frame.
            textView.setTextColor(color)
        }
    }

    /**
     * currentTextColor is the colour for the view's current drawable state, not its whole
     * ColorStateList.
     */
    private fun storeTextColor(values: TransitionValues) {
        (values.view as? TextView)?.currentTextColor?.let { textColor ->
            values.values[PROPNAME_TEXT_COLOR] = textColor
        }
    }

    /**
     * Captures the color of the end scene TextView.
     */
    override fun captureEndValues(transitionValues: TransitionValues) = storeTextColor(transitionValues)

    /**
     * Captures the color of the start scene TextView.
     */
    override fun captureStartValues(transitionValues: TransitionValues) = storeTextColor(transitionValues)

    /**
     * Creates an animator that holds the start and end values for the
     * TextView's color and then animates the color throughout the animation.
     */
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // A view present in only one scene has no pair of colours to blend.
        if (startValues == null || endValues == null) {
            return null
        }
        // Hard casts require that both scenes captured a colour from a TextView.
        val start = startValues.values[PROPNAME_TEXT_COLOR] as Int
        val end = endValues.values[PROPNAME_TEXT_COLOR] as Int
        val view = endValues.view as TextView
        // One evaluator is shared by every frame of this animator.
        val argbEvaluator = ArgbEvaluator()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { applyTextColorFrame(argbEvaluator, start, end, view, it) }
        }
        return animator
    }

    /**
     * Only the text colour key is compared when deciding whether the view changed.
     */
    override fun getTransitionProperties(): Array<String> = Companion.transitionProperties
}
