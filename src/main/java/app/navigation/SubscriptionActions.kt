package app.navigation

import androidx.fragment.app.FragmentActivity

interface SubscriptionActions {
    fun completeSubscription(activity: FragmentActivity)
}
