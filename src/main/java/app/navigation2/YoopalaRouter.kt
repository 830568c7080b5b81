package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

/** Opens the Yoopala partner screens (MainRouteNavigator.openYoopala, YoopalaNavigator.openYoopalaInfo). */
interface YoopalaRouter : IntentNavigator {
    fun startYoopala(activity: FragmentActivity)
    fun startYoopalaInfo(activity: FragmentActivity)
}
