package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface SybebexNavigator : IntentNavigator {
    fun openApplicationIntents(activity: FragmentActivity, initialApplicationIntentId: Int, requestCode: Int?)
    fun showSybebexHide(activity: FragmentActivity, sybebexId: Int)
    fun showSybebexLocked(activity: FragmentActivity, sybebexId: Int)
    fun showSybebexDecline(activity: FragmentActivity, sybebexId: Int)
    fun showSeenBy(activity: FragmentActivity)
    fun openHomeTop(activity: FragmentActivity)
    fun openHome(activity: FragmentActivity, tabPosition: Int)

    // The names the deep-link resolver opens these screens by.
    fun openTab(activity: FragmentActivity, tabPosition: Int) = openHome(activity, tabPosition)

    // The name InstalledNavigator opens the installed (home) screen by, as AppEntryRouter does.
    fun startInstalled(activity: FragmentActivity) = openHomeTop(activity)

    fun startSybebexApplications(activity: FragmentActivity, sybebexId: Int) =
        openApplicationIntents(activity, sybebexId, null)
}
