package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface StuckNavigator : IntentNavigator {
    fun startStuckUnderSixteenActivity(activity: FragmentActivity)
    fun startStuckBanActivity(activity: FragmentActivity)
    fun startStuckUpkeepActivity(activity: FragmentActivity)
    fun startStuckCorruptActivity(activity: FragmentActivity)
    fun startStuckUpdateActivity(activity: FragmentActivity, clearTask: Boolean)

    // The names the deep-link resolver opens these screens by.
    fun openUpdate(activity: FragmentActivity, clearTask: Boolean) = startStuckUpdateActivity(activity, clearTask)

    fun openUnderSixteen(activity: FragmentActivity) = startStuckUnderSixteenActivity(activity)

    fun openUpkeep(activity: FragmentActivity) = startStuckUpkeepActivity(activity)

    fun openBan(activity: FragmentActivity) = startStuckBanActivity(activity)
}
