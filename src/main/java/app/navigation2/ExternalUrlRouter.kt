package app.navigation2

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.client.remote.RemoteLinks
import intent.IntentNavigator

interface ExternalUrlRouter : IntentNavigator {
    fun openUrl(activity: FragmentActivity, snackLayout: ViewGroup, url: String?)
    fun openConfigPrimary(
        activity: FragmentActivity,
        snackLayout: ViewGroup,
        config: RemoteLinks
    )
    fun openUrlIfPresent(activity: FragmentActivity, snackLayout: ViewGroup?, url: String?)
    fun openConfigSecondary(
        activity: FragmentActivity,
        snackLayout: ViewGroup,
        config: RemoteLinks
    )
    fun openConfigFallback(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        config: RemoteLinks
    )
    fun openConfigTertiary(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        config: RemoteLinks
    )

    // The names the deep-link resolver opens these screens by.
    fun openFaq(activity: FragmentActivity, snackLayout: ViewGroup?, config: RemoteLinks) =
        openUrlIfPresent(activity, snackLayout, config.helpUrl)

    fun openCgu(activity: FragmentActivity, snackLayout: ViewGroup?, config: RemoteLinks) =
        openUrlIfPresent(activity, snackLayout, config.termsUrl)

    // The about links (the help page) that the list, profile and discount screens open.
    fun showAboutLinks(activity: FragmentActivity, snackLayout: ViewGroup, config: RemoteLinks) =
        openConfigPrimary(activity, snackLayout, config)

    fun startAboutUrl(activity: FragmentActivity, snackLayout: ViewGroup, config: RemoteLinks) =
        showAboutLinks(activity, snackLayout, config)
}
