/*
 * Launches DestinationActivity for one destination, picked either by an integer id or by a
 * latitude and longitude pair. Both paths pass the drawable flag through unchanged.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.navigation2.DestinationNavigator
import com.braredor.ui.map.DestinationActivity

class DestinationRouter : DestinationNavigator {
    override fun openDestination(activity: FragmentActivity, destinationId: Int, drawable: Boolean) {
        activity.startActivity(DestinationActivity.createIntent(activity, destinationId, drawable))
    }

    /**
     * Both coordinates are nullable and go to createIntentFromCoordinates exactly as given.
     */
    override fun openDestinationAt(activity: FragmentActivity, latitude: Double?, longitude: Double?, drawable: Boolean) {
        activity.startActivity(DestinationActivity.createIntentFromCoordinates(activity, latitude, longitude, drawable))
    }
}
