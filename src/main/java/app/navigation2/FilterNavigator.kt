package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface FilterNavigator : IntentNavigator {
    fun showFilter(activity: FragmentActivity, requestCode: Int?)
    fun showLongDistanceFilter(activity: FragmentActivity)
}
