package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface LifecycleNavigator : IntentNavigator {
    fun onLifecycleResume(activity: FragmentActivity)
    fun onLifecycleStart(activity: FragmentActivity)
    fun onLifecycleStop(activity: FragmentActivity)
    fun onLifecycleFinish(activity: FragmentActivity)
    fun onLifecycleToggle(activity: FragmentActivity, enabled: Boolean)
}
