package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface DestinationNavigator : IntentNavigator {
    fun openDestination(activity: FragmentActivity, destinationId: Int, drawable: Boolean)
    fun openDestinationAt(activity: FragmentActivity, latitude: Double?, longitude: Double?, drawable: Boolean)

    // The names the deep-link resolver opens these screens by.
    fun openAddress(activity: FragmentActivity, addressId: Int, drawable: Boolean) =
        openDestination(activity, addressId, drawable)
}
