/*
 * Both capture hooks record a MaterialCardView's background ColorStateList under one key, and they
 * skip other views and cards whose list is null. createAnimator reads the two lists back and casts
 * the end view to MaterialCardView. It returns a ValueAnimator running from 0 to 1, and its update
 * listener hands each frame to the companion helper, which sets the blended color on that card.
 */
package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView

/**
 * A scene transition which animates the change to [MaterialCardView.setCardBackgroundColor],
 * blending between the default colors of the start and end background color lists.
 */
class CardColorTransition : Transition() {

  private fun captureCardColor(values: TransitionValues) {
    val view = values.view as? MaterialCardView
    if (view == null) {
      return
    }

    view.cardBackgroundColor?.let { color ->
      values.values["braredor:cardview:cardColorBackground"] = color
    }
  }

  override fun captureEndValues(transitionValues: TransitionValues) {
    captureCardColor(transitionValues)
  }

  override fun captureStartValues(transitionValues: TransitionValues) {
    captureCardColor(transitionValues)
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    if (startValues == null || endValues == null) {
      return null
    }

    // Both scenes must hold a recorded list under this key, because these casts have no null
    // fallback the way the background transition's safe casts do.
    val startColor = startValues.values["braredor:cardview:cardColorBackground"] as ColorStateList
    val endColor = endValues.values["braredor:cardview:cardColorBackground"] as ColorStateList
    val cardView = endValues.view as MaterialCardView
    val argbEvaluator = ArgbEvaluator()

    return ValueAnimator.ofFloat(0f, 1f).apply {
      addUpdateListener {
        animateCardColor(argbEvaluator, startColor, endColor, cardView, this)
      }
    }
  }

  override fun getTransitionProperties(): Array<String> = transitionProperties

  companion object {
    private val transitionProperties = arrayOf("braredor:cardview:cardColorBackground")

    private fun animateCardColor(
      argbEvaluator: ArgbEvaluator,
      startColor: ColorStateList,
      endColor: ColorStateList,
      cardView: MaterialCardView,
      animation: ValueAnimator
    ) {
      // Only each list's defaultColor is blended, so any per-state colors in the two lists are not
      // carried over, and the card is given a single int color on each frame.
      val newColor = argbEvaluator.evaluate(
        animation.animatedFraction, startColor.defaultColor, endColor.defaultColor
      ) as Int

      cardView.setCardBackgroundColor(newColor)
    }
  }
}
