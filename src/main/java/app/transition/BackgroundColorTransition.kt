/*
 * Animates a view's solid background color from one scene to the next. Both capture hooks store
 * the color of a ColorDrawable background under one key, and createAnimator reads the two stored
 * colors back. It returns a ValueAnimator running from 0 to 1. On each frame, the companion helper
 * blends the two colors at the animated fraction and sets the result on the end scene's view.
 */
package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

class BackgroundColorTransition : Transition() {

  private fun captureBackgroundColor(values: TransitionValues) {
    // Backgrounds that are not a ColorDrawable, including a null background, record nothing, so
    // createAnimator later returns null for that view.
    val backgroundColor = (values.view?.background as? ColorDrawable)
    if (backgroundColor == null) {
      return
    }

    values.values["braredor:view:backgroundColor"] = backgroundColor.color
  }

  override fun captureEndValues(transitionValues: TransitionValues) {
    captureBackgroundColor(transitionValues)
  }

  override fun captureStartValues(transitionValues: TransitionValues) {
    captureBackgroundColor(transitionValues)
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    if (startValues == null || endValues == null) {
      return null
    }

    // No animator unless both scenes recorded a color, because a missing key gives null and null
    // cannot be animated.
    val startColor = startValues.values["braredor:view:backgroundColor"] as? Int ?: return null
    val endColor = endValues.values["braredor:view:backgroundColor"] as? Int ?: return null
    // The blended color is applied to the end scene's view on every frame.
    val targetView: View = endValues.view
    val evaluator = ArgbEvaluator()

    return ValueAnimator.ofFloat(0f, 1f).apply {
      addUpdateListener {
        animateBackgroundColor(evaluator, startColor, endColor, targetView, this)
      }
    }
  }

  override fun getTransitionProperties(): Array<String> {
    return BackgroundColorTransition.transitionProperties
  }

  companion object {
    private val transitionProperties = arrayOf("braredor:view:backgroundColor")

    private fun animateBackgroundColor(
      argbEvaluator: ArgbEvaluator,
      startColor: Int,
      endColor: Int,
      view: View,
      animation: ValueAnimator
    ) {
      // Fraction 0 gives startColor and fraction 1 gives endColor, and ArgbEvaluator blends each
      // ARGB channel separately in between.
      val newColor = argbEvaluator.evaluate(animation.animatedFraction, startColor, endColor) as Int
      view.setBackgroundColor(newColor)
    }
  }
}
