package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface StuckNavigator : IntentNavigator {
    fun startStuckUnderSixteenActivity(activity: FragmentActivity)
    fun startStuckBanActivity(activity: FragmentActivity)
    fun startStuckUpkeepActivity(activity: FragmentActivity)
    fun startStuckCorruptActivity(activity: FragmentActivity)
    fun startStuckUpdateActivity(activity: FragmentActivity, clearTask: Boolean)
}
