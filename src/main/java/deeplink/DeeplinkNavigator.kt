/*
 * Declares how a Uri is resolved into a DeeplinkV2, with a separate fallback resolution that may
 * also yield null, and how a resolved deeplink is opened from an activity.
 */
package deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.model.User
import platform.PlatformInfo
import com.braredor.kmm.client.remote.RemoteLinks

interface DeeplinkNavigator {
    fun resolveDeeplink(deeplink: Uri): DeeplinkV2?
    fun resolveFallbackDeeplink(deeplink: Uri): DeeplinkV2?
    fun openDeeplink(
        activity: FragmentActivity,
        deeplink: DeeplinkV2,
        links: RemoteLinks,
        fallbackLinks: RemoteLinks,
        platformInfo: PlatformInfo,
        user: User?,
    )

    /**
     * Pairs a resolved deeplink with an optional target id, which may be null.
     */
    class DeeplinkParams(
        val deeplink: DeeplinkV2,
        val targetId: Int?,
    )
}
