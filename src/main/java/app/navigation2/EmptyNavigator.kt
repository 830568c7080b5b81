package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface EmptyNavigator : IntentNavigator {
    fun onEmptyStart(activity: FragmentActivity)
    fun onEmptyEnd(activity: FragmentActivity)

    // The babysitting list links of the deep-link resolver: no screen of this version shows them,
    // so they reach the empty callbacks.
    fun startBabysittingsList(activity: FragmentActivity) = onEmptyStart(activity)

    fun startBabysittingsFiltered(activity: FragmentActivity, sybebexId: Int) = onEmptyEnd(activity)
}
