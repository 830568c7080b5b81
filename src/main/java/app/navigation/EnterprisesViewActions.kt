package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * What the enterprise screen asks of navigation: the outcome of a registration, and the terms link.
 */
interface EnterprisesViewActions : EnterpriseActions {
    fun onRegistered(activity: FragmentActivity)
    fun onCompanyUnavailable(activity: FragmentActivity)
    fun openTerms(activity: FragmentActivity, container: ViewGroup?)
}
