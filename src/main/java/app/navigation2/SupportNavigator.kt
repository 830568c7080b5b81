package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface SupportNavigator : IntentNavigator {
    fun showAllBadges(activity: FragmentActivity, road: DialogAction.TrustUserDialogTag)
    fun openCharter(activity: FragmentActivity)
    fun openKyc(activity: FragmentActivity, requestCode: Int?)
    fun showBadgeDetails(activity: FragmentActivity, road: DialogAction.BadgeDetailsDialog)
    fun showBadgeDescription(activity: FragmentActivity)
    fun showTrustInfo(activity: FragmentActivity)
    fun showDocumentPendingUpload(activity: FragmentActivity)
    fun showDocumentFrontUpload(activity: FragmentActivity)
    fun showDocumentBackUpload(activity: FragmentActivity)
    fun openTrustDetails(activity: FragmentActivity)

    // The names the deep-link resolver opens these screens by.
    fun openTrustBadges(activity: FragmentActivity) = openTrustDetails(activity)

    fun openCharts(activity: FragmentActivity) = openCharter(activity)

    fun startKyc(activity: FragmentActivity) = openKyc(activity, null)
}
