package app.navigation

import androidx.fragment.app.FragmentActivity

/**
 * Navigation of the recurrent payment screen: the activity hands itself over once its pages are
 * set up.
 */
interface PaymentCoordinator {
    fun attach(activity: FragmentActivity)

    /** The legacy payment page's form of attach. */
    fun start(activity: FragmentActivity) = attach(activity)
}
