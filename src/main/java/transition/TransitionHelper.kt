package transition

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Starts a layout-change animation on [root]: the views changed after the call animate to their new
 * state (androidx TransitionManager.beginDelayedTransition). The three names are the forms the
 * callers use.
 */
object TransitionHelper {
    fun beginTransition(root: ViewGroup, transition: Transition = DefaultTransition()) =
        TransitionManager.beginDelayedTransition(root, transition)

    fun beginDelayed(root: ViewGroup, transition: Transition = DefaultTransition()) = beginTransition(root, transition)

    fun beginDelayedTransition(root: ViewGroup, transition: Transition = DefaultTransition()) = beginTransition(root, transition)
}
