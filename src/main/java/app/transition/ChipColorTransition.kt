/*
 * Animates a Material Chip's background and stroke colors between two scenes. Both capture passes
 * store the chip's color lists under two keys. createAnimator reads them back and builds a 0-to-1
 * ValueAnimator. On each frame it calls applyChipColorFrame, which blends the default colors and
 * writes new color lists onto the chip. The stroke is animated only when both scenes stored a
 * stroke list.
 */
package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import com.google.android.material.chip.Chip

class ChipColorTransition : Transition() {

    companion object {
        private const val PROPNAME_CHIP_BACKGONUND_COLOR = "braredor:chip:chipBackgroundColor"
        private const val PROPNAME_CHIP_STROKE_COLOR = "braredor:chip:chipStrokeColor"
        /**
         * These keys are returned by getTransitionProperties, so they are the values the framework
         * compares between a view's captured start and end values.
         */
        private val transitionProperties = arrayOf(
            PROPNAME_CHIP_BACKGONUND_COLOR,
            PROPNAME_CHIP_STROKE_COLOR,
        )

        private fun applyChipColorFrame(
                argbEvaluator: ArgbEvaluator,
                startBackgroundTextColor: ColorStateList,
                endBackgroundTextColor: ColorStateList,
                textView: Chip,
                startStrokeColor: ColorStateList?,
                endStrokeColor: ColorStateList?,
                animator: ValueAnimator
        ) {
            // Each frame builds a two-entry list with pressed first and then the empty state set.
            // The empty set matches any state, so it must come last or it would hide the pressed
            // entry. Both entries get the same blended color.
            val state = intArrayOf(android.R.attr.state_pressed)
            val defaultState = intArrayOf()
            // Only each list's defaultColor is blended, so any per-state colors in the captured
            // lists are ignored. Fraction 0 gives the start default and fraction 1 gives the end
            // default.
            val backgroundColor =
                    argbEvaluator.evaluate(
                            animator.animatedFraction,
                            startBackgroundTextColor.defaultColor,
                            endBackgroundTextColor.defaultColor
                    ) as Int
            val backgroundColors = intArrayOf(backgroundColor, backgroundColor)
            val backgroundDrawableState = arrayOf(state, defaultState)
            textView.chipBackgroundColor =
                    ColorStateList(backgroundDrawableState, backgroundColors)

            // If either scene had no stroke list, the chip's stroke is left unchanged.
            if (startStrokeColor != null && endStrokeColor != null) {
                val strokeColor =
                        argbEvaluator.evaluate(
                                animator.animatedFraction,
                                startStrokeColor.defaultColor,
                                endStrokeColor.defaultColor
                        ) as Int
                val strokeColors = intArrayOf(strokeColor, strokeColor)
                val strokeDrawableState = arrayOf(state, defaultState)
                textView.chipStrokeColor =
                        ColorStateList(strokeDrawableState, strokeColors)
            }
        }
    }

    /**
     * Nothing is stored unless the view is a Chip with a background list. The stroke entry is
     * written even when it is null.
     */
    private fun storeChipColors(values: TransitionValues) {
        (values.view as? Chip)?.chipBackgroundColor?.let { backgroundColor ->
            val strokeColor = (values.view as? Chip)?.chipStrokeColor
            values.values[PROPNAME_CHIP_BACKGONUND_COLOR] = backgroundColor
            values.values[PROPNAME_CHIP_STROKE_COLOR] = strokeColor
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) = storeChipColors(transitionValues)

    override fun captureStartValues(transitionValues: TransitionValues) = storeChipColors(transitionValues)

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        val startChipBackgroundColor = startValues.values[PROPNAME_CHIP_BACKGONUND_COLOR] as ColorStateList
        val endChipBackgroundColor = endValues.values[PROPNAME_CHIP_BACKGONUND_COLOR] as ColorStateList
        // The as? cast turns a null stroke entry into null instead of failing.
        val startChipStrokeColor = startValues.values[PROPNAME_CHIP_STROKE_COLOR] as? ColorStateList
        val endChipStrokeColor = endValues.values[PROPNAME_CHIP_STROKE_COLOR] as? ColorStateList
        // The end view is the one animated. It shows the end scene's colors until the first frame
        // overwrites them.
        val view = endValues.view as Chip
        val argbEvaluator = ArgbEvaluator()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                applyChipColorFrame(
                    argbEvaluator,
                    startChipBackgroundColor,
                    endChipBackgroundColor,
                    view,
                    startChipStrokeColor,
                    endChipStrokeColor,
                    it
                )
            }
        }
        return animator
    }

    override fun getTransitionProperties(): Array<String> = Companion.transitionProperties
}
