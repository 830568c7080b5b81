package app.navigation2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface ChatNavigator : IntentNavigator {
    fun startSubscriptionPostActivity(activity: FragmentActivity, road: DialogAction.SubscriptionAction, requestCode: Int?)
    fun startSubscriptionInfoActivity(activity: FragmentActivity)
    fun startSubscriptionPostWithData(activity: FragmentActivity, data: Uri)
    fun startSubscriptionRenewalActivity(activity: FragmentActivity)
    fun startSubscriptionRenewalWithData(activity: FragmentActivity, data: Uri)
    fun showSubscriptionSuccessDialog(activity: FragmentActivity, id: Int)
    fun showSubscriptionTerminateDialog(activity: FragmentActivity)

    // The names the deep-link resolver opens these screens by.
    fun openSubscription(activity: FragmentActivity) = startSubscriptionInfoActivity(activity)

    fun openSubscriptionUpdate(activity: FragmentActivity) = startSubscriptionRenewalActivity(activity)

    fun startSubscriptions(activity: FragmentActivity, road: DialogAction.SubscriptionAction) =
        startSubscriptionPostActivity(activity, road, null)

    // The names the legacy path deep links open these screens by.
    fun startRenewalSubscription(activity: FragmentActivity) = startSubscriptionRenewalActivity(activity)

    fun startRenewalSettle(activity: FragmentActivity, data: Uri) = startSubscriptionRenewalWithData(activity, data)

    fun startSubscriptionSettle(activity: FragmentActivity, data: Uri) = startSubscriptionPostWithData(activity, data)
}
