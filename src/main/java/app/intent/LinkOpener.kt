/*
 * Opens external links: each public method takes a URL, either passed in directly or read from one
 * field of a RemoteLinks config, and hands it to one private opener. That opener ignores a null
 * URL. It sends a link with the "bbs" scheme straight to a view intent and shows any other link in
 * a custom tab that uses the current theme's colors. If no activity can handle the custom tab, the
 * error is logged and a snackbar message appears in the given layout.
 */
package app.intent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import app.base.Snackbars
import app.navigation2.ExternalUrlRouter
import com.braredor.kmm.client.remote.RemoteLinks
import logging.Logger
import res.StringIds

class LinkOpener : ExternalUrlRouter {
    override fun openUrl(activity: FragmentActivity, snackLayout: ViewGroup, url: String?) {
        openLink(activity, snackLayout, url)
    }

    override fun openConfigPrimary(
        activity: FragmentActivity,
        snackLayout: ViewGroup,
        config: RemoteLinks
    ) {
        openLink(activity, snackLayout, config.helpUrl)
    }

    override fun openUrlIfPresent(activity: FragmentActivity, snackLayout: ViewGroup?, url: String?) {
        url ?: return
        openLink(activity, snackLayout, url)
    }

    override fun openConfigSecondary(
        activity: FragmentActivity,
        snackLayout: ViewGroup,
        config: RemoteLinks
    ) {
        openLink(activity, snackLayout, config.termsUrl)
    }

    override fun openConfigFallback(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        config: RemoteLinks
    ) {
        openLink(activity, snackLayout, config.privacyUrl)
    }

    override fun openConfigTertiary(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        config: RemoteLinks
    ) {
        openLink(activity, snackLayout, config.storeUrl)
    }

    // Links with the app's own scheme go to a view intent, all others open in a custom tab.
    private fun openLink(
        activity: FragmentActivity,
        snackLayout: ViewGroup?,
        url: String?
    ) {
        url ?: return
        val rawUri = Uri.parse(url) ?: return
        // The scheme match is exact, so a URL without a scheme has a null scheme and takes the
        // custom-tab branch.
        when (rawUri.scheme) {
            "bbs" -> {
                // Only the custom-tab launch below is inside the try, so an
                // ActivityNotFoundException from this view intent goes to the caller.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                           rawUri))
            }
            else -> {
                val builder = CustomTabsIntent
                    .Builder()
                    .setShowTitle(true)
                // The toolbar uses the secondary theme color and the navigation bar uses the
                // primary one, and either one is black when its attribute does not resolve.
                val customTabsIntent = builder
                    .addDefaultShareMenuItem()
                    .setToolbarColor(getThemeColorSecondary(activity))
                    .setNavigationBarColor(getThemeColorPrimary(activity))
                    .build()

                try {
                    customTabsIntent.launchUrl(activity, rawUri)
                } catch (e: ActivityNotFoundException) {
                    Logger.log2.logError(e)
                    Snackbars.instance.show(
                        snackLayout,
                        activity.getString(
                            StringIds.linkNotOpened
                        )
                    )
                }
            }
        }
    }

    companion object
}
