/*
 * Shows the review list for one user, whose id comes from a bundle in the launching intent.
 * onCreate reads the id, wraps it in a road holder, binds that holder to the view model and
 * renders the returned top bar and content flows. The screen's refresh and request callbacks feed
 * back into the view model through the same holder's emit methods. The analytics screen depends on
 * whether the id matches the session user.
 */
package com.braredor.feature.review.list

import analytics.Analytics
import analytics.ReviewScreen
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.braredor.kmm.feature.review.list.ReviewListViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.SurfaceLevel
import com.braredor.ui.util.getUserId
import com.braredor.ui.util.putUserId
import app.dialog7.DialogAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.zip.DataFormatException

class ReviewListActivity : AnalyticsActivity() {

    /**
     * Stays 0 until onCreate assigns it from the intent.
     */
    private var listedUserId: Int = 0

    // The "me" screen is used only when the listed user is the signed-in user.
    private val uiConfig: ReviewScreen by lazy {
        val userId = UserSessionManager.settingsRepository.userId
        // For example, with session user 7, listing user 7 gives ListMeScreen, while listing user
        // 9, or having no session user, gives ListOtherScreen.
        if (userId == null || listedUserId != userId) {
            ReviewScreen.ListOtherScreen
        } else {
            ReviewScreen.ListMeScreen
        }
    }

    private val viewModel: ReviewListViewModel by viewModel()

    override val analyticsScreen: Analytics get() {
        return uiConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "bundle" extra throws, but a bundle without a user id falls back to 0. This
        // must run before uiConfig is first read: uiConfig is lazy and would keep the screen
        // chosen from the value listedUserId held at that first read.
        listedUserId = intent?.getBundleExtra("bundle")?.let { it.getUserId() ?: 0 }
            ?: throw DataFormatException(bundleErrorMessage(this))
        // The same holder instance serves as the view model's input and as the target of the UI
        // callbacks, so both must refer to it.
        val roadHolder = ReviewListViewModel.ReviewRoadHolder(
            road = DialogAction.ReviewList(listedUserId),
        )

        val output = viewModel.bindRoad(
            input = roadHolder,
        )

        // collectAsStateWithLifecycle collects the flows only while the activity is at least
        // started.
        setContent {
            AppTheme(surfaceLevel = SurfaceLevel.PANEL) {
                ReviewListScreen(
                    topbarState = output.topbarFlow.collectAsStateWithLifecycle(),
                    contentState = output.contentFlow.collectAsStateWithLifecycle(),
                    refreshEvent = roadHolder::emitDismiss,
                    finishEvent = ::finish,
                    requestEvent = roadHolder::emitBack
                )
            }
        }
    }

    companion object {
        private fun bundleErrorMessage(activity: FragmentActivity) =
            "${activity.javaClass.simpleName} needs a bundle with the reviewed user id"

        /**
         * Returns null when userId is null, so callers cannot build an intent that onCreate would
         * reject for lacking the bundle.
         */
        fun createIntent(activity: FragmentActivity, userId: Int?): Intent? {
            return userId?.let { id ->
                val intent = Intent(activity, ReviewListActivity::class.java)
                val bundle = Bundle()
                bundle.putUserId(id)
                return@let intent.putExtra("bundle", bundle)
            }
        }
    }

}
