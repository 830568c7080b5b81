/*
 * Shows a notification-permission screen built from a DialogAction.ChatStatus carried in the
 * launch intent. createIntent puts that status into a nested Bundle under the "bundle" extra, and
 * onCreate reads it back from there, so callers should launch through createIntent. Koin-injected
 * objects build the top bar and content data once, and PermissionNotificationScreen receives them
 * as Compose state together with two callbacks.
 */
package com.braredor.ui.permission

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import analytics.PermissionAnalyticsScreen
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.camera.requestNotificationPermission
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import app.dialog7.DialogAction
import org.koin.android.ext.android.inject
import app.text2.ReviewCacheStore
import app.road.wording.RoadBellWordingFactory
import java.util.zip.DataFormatException

class PermissionNotificationActivity : AnalyticsActivity() {

    companion object {
        /**
         * The key "bundle" must match the one read in onCreate.
         */
        fun createIntent(activity: FragmentActivity, road: DialogAction.ChatStatus): Intent {
            return Intent(activity, PermissionNotificationActivity::class.java).also {
                val bundle = Bundle().also { it.putRoad(road) }
                it.putExtra("bundle", bundle)
            }
        }
    }

    /**
     * The base activity presumably reports this screen identifier.
     */
    override val analyticsScreen: Analytics = PermissionAnalyticsScreen.PermissionNotificationScreen

    private val userRepository: UserRoleManager by inject()

    private val notificationViewModel: ReviewCacheStore by inject()
    private val permissionViewModel: RoadBellWordingFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null here, and the elvis below then rejects it.
        val bundle = intent?.getBundleExtra("bundle")
        // A null road throws DataFormatException, so the screen never renders without data; a
        // non-null value of another type fails the cast with ClassCastException.
        val requestActionAsked = bundle?.getRoad() as DialogAction.ChatStatus?
            ?: throw DataFormatException(invalidDataMessage(this))

        setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                // remember keeps the first computed value across recompositions, so topbar() and
                // createBellNotification run once per composition.
                val topbarState = remember { mutableStateOf(notificationViewModel.topbar()) }

                val contentState = remember {
                    // The content depends on both the passed status and the current user role.
                    mutableStateOf(permissionViewModel.createBellNotification(requestActionAsked, userRepository.role()))
                }

                // The close action only finishes; the click action calls the permission request
                // first and then finishes the activity.
                PermissionNotificationScreen(
                    topbarState = topbarState,
                    contentState = contentState,
                    finishEvent = { finish() },
                    clickEvent = {
                        requestNotificationPermission(this@PermissionNotificationActivity)
                        finish()
                    }
                )
            }
        }
    }
}
