package app.navigation

import androidx.fragment.app.FragmentActivity

interface TrustActions {
    fun openTrust(activity: FragmentActivity)
}
