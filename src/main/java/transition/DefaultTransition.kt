package transition

import android.view.View
import androidx.transition.AutoTransition

/**
 * The screens' layout-change animation: androidx's AutoTransition (fade out, move, fade in), with
 * the target helpers and the duration property its callers use.
 */
open class DefaultTransition : AutoTransition() {

    var animationDuration: Long
        get() = duration
        set(value) {
            setDuration(value)
        }

    /** Animates [view] when [include] is true, and leaves it out of the transition otherwise. */
    fun addTarget(view: View, include: Boolean): DefaultTransition = apply {
        if (include) addTarget(view) else excludeTarget(view, true)
    }

    /** Limits the transition to [view]. */
    fun forView(view: View): DefaultTransition = apply { addTarget(view) }
}
