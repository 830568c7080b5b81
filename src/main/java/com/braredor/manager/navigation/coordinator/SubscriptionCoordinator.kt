package com.braredor.manager.navigation.coordinator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.navigation2.DiscountNavigator
import app.navigation2.ExternalUrlRouter
import com.braredor.R
import com.braredor.kmm.client.remote.RemoteLinks

/**
 * Where the legacy subscription screens go: the discounts (settle page), the conditions of use
 * (settle page), the error of a failed request, and back or closed (info screen).
 */
class SubscriptionCoordinator(
    private val discounts: DiscountNavigator,
    private val urls: ExternalUrlRouter,
    private val links: () -> RemoteLinks
) {
    /** The host the flow runs in: the discount picker answers it with its request code. */
    private var host: FragmentActivity? = null

    fun start(activity: FragmentActivity) {
        host = activity
    }

    fun showError(activity: Activity) {
        Toast.makeText(activity, R.string.api_generic_error, Toast.LENGTH_LONG).show()
    }

    fun openDiscount(activity: FragmentActivity) {
        discounts.openDiscountsOfOffer(activity, null, REQUEST_DISCOUNT)
    }

    fun openConditions(activity: FragmentActivity, snackLayout: View?) {
        urls.openCgu(activity, snackLayout as? ViewGroup, links())
    }

    fun close(activity: Activity) {
        activity.finish()
    }

    fun back(activity: Activity) {
        activity.onBackPressed()
    }

    /** The info screen hands on what its children return; a discount pick needs nothing more there. */
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode == REQUEST_DISCOUNT && resultCode == Activity.RESULT_OK) activity.setResult(resultCode, data)
    }

    companion object {
        const val REQUEST_DISCOUNT = 7301
    }
}
