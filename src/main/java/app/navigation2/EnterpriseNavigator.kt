package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface EnterpriseNavigator : IntentNavigator {
    fun openEnterprises(activity: FragmentActivity, requestCode: Int?)
    fun showEnterpriseSuccess(activity: FragmentActivity)
    fun showEnterpriseFailure(activity: FragmentActivity)

    // The names the deep-link resolver opens these screens by.
    fun startEnterprise(activity: FragmentActivity) = openEnterprises(activity, null)
    // The enterprise contact form is the enterprises screen itself.
    fun startEnterpriseContact(activity: FragmentActivity) = openEnterprises(activity, null)
}
