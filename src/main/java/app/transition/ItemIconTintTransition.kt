/*
 * Animates a BottomNavigationView's item colors by tracking two colors from its icon tint list:
 * the checked entry and the unchecked entry. Each capture hook resolves both entries to plain ints
 * under separate keys. createAnimator reads the four values back and returns a ValueAnimator
 * running from 0 to 1. On every frame, the companion helper blends the checked start and end
 * colors, and separately the unchecked ones, then builds a two-entry ColorStateList. It applies
 * that list to both the icon tint and the item text color, so the text follows the icon tint even
 * though only the tint was captured.
 */
package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Transition that animates the item icon tint and item text color of a [BottomNavigationView]. */
class ItemIconTintTransition : Transition() {

  private fun captureIconTint(values: TransitionValues) {
    val view = (values.view as? BottomNavigationView)
    if (view == null) {
      return
    }

    val tintList = view.itemIconTintList
    if (tintList == null) {
      return
    }

    // A negative attribute id matches the state being absent, so the unchecked lookup resolves the
    // color for items that are not checked. The value 0 is the fallback when the list has no
    // matching entry.
    val checked = intArrayOf(android.R.attr.state_checked)
    val unchecked = intArrayOf(-android.R.attr.state_checked)

    values.values["braredor:view:itemIconTintList:checked"] = tintList.getColorForState(checked, 0)
    values.values["braredor:view:itemIconTintList:unchecked"] = tintList.getColorForState(unchecked, 0)
  }

  override fun captureEndValues(transitionValues: TransitionValues) {
    captureIconTint(transitionValues)
  }

  override fun captureStartValues(transitionValues: TransitionValues) {
    captureIconTint(transitionValues)
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    if (startValues == null || endValues == null) {
      return null
    }

    // These are plain casts, so both scenes must have captured a BottomNavigationView with a
    // non-null tint list.
    val startIconCheckedTintColor = startValues.values["braredor:view:itemIconTintList:checked"] as Int
    val startIconUncheckedTintColor = startValues.values["braredor:view:itemIconTintList:unchecked"] as Int

    val endIconCheckedTintColor = endValues.values["braredor:view:itemIconTintList:checked"] as Int
    val endIconUncheckedTintColor = endValues.values["braredor:view:itemIconTintList:unchecked"] as Int

    // ColorStateList picks the first state set that matches, and animateIconTint builds its colors
    // in the same order: checked first, then unchecked.
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked), // 0. checked
      intArrayOf(-android.R.attr.state_checked) // 1. not checked
    )

    val targetView: View = endValues.view
    val evaluator = ArgbEvaluator()

    return ValueAnimator.ofFloat(0f, 1f).apply {
      addUpdateListener {
        animateIconTint(
          evaluator,
          startIconCheckedTintColor,
          endIconCheckedTintColor,
          startIconUncheckedTintColor,
          endIconUncheckedTintColor,
          targetView,
          states,
          this
        )
      }
    }
  }

  override fun getTransitionProperties(): Array<String> {
    return transitionProperties
  }

  companion object {
    private val transitionProperties = arrayOf("braredor:view:itemIconTintList:checked", "braredor:view:itemIconTintList:unchecked")

    private fun animateIconTint(
      argbEvaluator: ArgbEvaluator,
      startIconCheckedTintColor: Int,
      endIconCheckedTintColor: Int,
      startIconUncheckedTintColor: Int,
      endIconUncheckedTintColor: Int,
      view: View,
      states: Array<IntArray>,
      animation: ValueAnimator
    ) {
      val checked = argbEvaluator.evaluate(animation.animatedFraction, startIconCheckedTintColor, endIconCheckedTintColor) as Int
      val unchecked = argbEvaluator.evaluate(animation.animatedFraction, startIconUncheckedTintColor, endIconUncheckedTintColor) as Int

      val colors = intArrayOf(checked,unchecked)

      if (view is BottomNavigationView) {
        view.itemIconTintList = ColorStateList(states, colors)
        view.itemTextColor = ColorStateList(states, colors)
      }
    }
  }
}
