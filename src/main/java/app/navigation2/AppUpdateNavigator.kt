package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface AppUpdateNavigator : IntentNavigator {
    suspend fun startAppUpdate(activity: FragmentActivity)
    suspend fun showUpdateComplete(activity: FragmentActivity)
}
