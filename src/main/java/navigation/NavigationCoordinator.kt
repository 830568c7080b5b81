package navigation

import androidx.fragment.app.FragmentActivity

/**
 * The navigation of the apply screen (ApplyActivity): the declaration information it opens when
 * the babysitter asks to be declared.
 */
interface NavigationCoordinator {
    fun openDeclaration(activity: FragmentActivity)
}
