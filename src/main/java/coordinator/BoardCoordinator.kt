package coordinator

import androidx.fragment.app.FragmentActivity

/**
 * Navigation of the subscription post screen: the activity hands itself over once its pages, board
 * and flows are set up.
 */
interface BoardCoordinator {
    fun bind(activity: FragmentActivity)
}
