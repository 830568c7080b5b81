/*
 * Launches outside apps from an Activity: a maps route, a text share with or without a result, the
 * store listing, a web link and this app's settings page. Each helper builds an intent and starts
 * it. On ActivityNotFoundException it prints the trace and shows a snackbar on the given view
 * instead of crashing.
 */
package com.braredor.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.dialog7.DialogAction as Road
import res.StringIds
import app.base.Snackbars

internal fun Activity.openRouteInMaps(viewGroup: ViewGroup?, road: Road.OpenExternalMap) {
    // For lat 48.85, lng 2.35 and query cafe, the URI is geo:48.85,2.35?q=cafe.
    val mapsUri = Uri.parse("geo:${road.locationLat},${road.locationLng}?q=${road.query}")
    val intent = Intent(ACTION_VIEW, mapsUri)
    // The intent is pinned to the Google Maps package, so if that app is missing the start throws
    // and the no-maps message shows, even when another maps app is installed.
    intent.setPackage("com.google.android.apps.maps")
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        exception.printStackTrace()
        Snackbars.showMessage(viewGroup, getString(StringIds.error_no_maps_app))
    }
}

internal fun Activity.shareTextForResult(view: View?) {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, getString(StringIds.share_text_for_result_message))
        type = "text/plain"
    }.let { shareIntent ->
        try {
            // The outcome comes back to the activity's onActivityResult under request code 59.
            startActivityForResult(shareIntent, 59)
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
            Snackbars.showMessage(view, getString(StringIds.error_no_share_app))
        }
    }
}

internal fun Activity.shareText(view: View?) {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, getString(StringIds.share_text_message))
        type = "text/plain"
    }.let { shareIntent ->
        try {
            startActivity(shareIntent)
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
            Snackbars.showMessage(view, getString(StringIds.error_no_share_app))
        }
    }
}

internal fun Activity.openPlayStoreListing(viewGroup: ViewGroup?) {
    // Only a store app handles the market scheme; without one the start throws and the no-store
    // message shows.
    val intent = Intent(ACTION_VIEW, Uri.parse("market://details?id=com.braredor"))
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        exception.printStackTrace()
        Snackbars.showMessage(viewGroup, getString(StringIds.error_no_store_app))
    }
}

// The plain call forms ActionDispatcher uses for the store, link and settings roads.
internal fun openPlayStoreRating(activity: Activity, viewGroup: ViewGroup?) {
    // The rating lands on the same store listing, where the review box is.
    activity.openPlayStoreListing(viewGroup)
}

internal fun openExternalLink(activity: Activity, viewGroup: ViewGroup?, link: Road.ExternalLink) {
    try {
        // No package is set, so any app that handles the link's scheme may open it.
        activity.startActivity(Intent(ACTION_VIEW, Uri.parse(link.url)))
    } catch (exception: ActivityNotFoundException) {
        exception.printStackTrace()
        Snackbars.showMessage(viewGroup, activity.getString(StringIds.error_no_share_app))
    }
}

internal fun openSystemSettings(activity: Activity, viewGroup: ViewGroup?) {
    // The package URI built from this app's own package name opens its application details page.
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    try {
        activity.startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        exception.printStackTrace()
        Snackbars.showMessage(viewGroup, activity.getString(StringIds.error_no_share_app))
    }
}
