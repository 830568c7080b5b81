package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

interface EnterpriseActions {
    fun openEnterprises(activity: FragmentActivity)
    fun openEnterpriseContact(activity: FragmentActivity)
    fun openSettingsUrl(activity: FragmentActivity, container: ViewGroup?)
}
