package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface EmptyNavigator : IntentNavigator {
    fun onEmptyStart(activity: FragmentActivity)
    fun onEmptyEnd(activity: FragmentActivity)
}
