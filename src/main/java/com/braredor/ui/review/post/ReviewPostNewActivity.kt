/*
 * An activity that hosts the review-posting screen. It reads a ReviewPostNew road from its launch
 * intent, wraps it in ReviewPostActions, and binds that to the view model to get state flows and
 * exit events. Callbacks from PostReviewScreen go back into the same actions object, so user input
 * and view-model output share one binding. Exit events, whether emitted by the view model or
 * clicked in the screen, all pass through handleResult, which sets the activity result and closes
 * the activity.
 */
package com.braredor.ui.review.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.finishDelayed
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import java.util.zip.DataFormatException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog7.DialogAction as Road

class ReviewPostNewActivity : BaseActivity() {
    companion object {
        /**
         * The road is stored in a Bundle under the "bundle" extra, and onCreate reads that same
         * key back, so the two must stay in step.
         */
        fun createIntent(activity: Activity, road: Road.ReviewPostNew): Intent {
            return Intent(activity, ReviewPostNewActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putRoad(road)
                }
                putExtra("bundle", bundle)
            }
        }
    }

    private val presenter: RouteNavigator by inject()
    private val viewModel by viewModel<ReviewPostViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, a missing road or a road of another DialogAction type all become null
        // through the safe cast, and the launch then fails with DataFormatException instead of
        // showing an empty screen.
        val data: Road.ReviewPostNew =
            intent?.getBundleExtra("bundle")?.getRoad() as Road.ReviewPostNew?
                ?: throw DataFormatException(invalidDataMessage(this))

        val postReviewInput = ReviewPostViewModel.ReviewPostActions(data)
        val postReviewOutput = viewModel.bindActions(postReviewInput)
        // Collection is tied to lifecycleScope, so exit events are handled only while the activity
        // is alive.
        postReviewOutput.exitEvents.onEach { handleResult(it) }.launchIn(lifecycleScope)

        setContent {
            AppTheme(variant = ThemeVariant.BRAND) {
                // The snackbar state starts as null, so no snackbar shows until the first event
                // arrives.
                PostReviewScreen(
                    topbarState = postReviewOutput.topbarState.collectAsStateWithLifecycle(),
                    contentState = postReviewOutput.contentState.collectAsStateWithLifecycle(),
                    snackState = postReviewOutput.events.collectAsState(initial = null),
                    textChangePersonalEvent = { i, s -> postReviewInput.notifyPersonalText(i, s) },
                    textChangeProfessionalEvent = { i, s -> postReviewInput.notifyProfessionalText(i, s) },
                    notationChangeProfessionalEvent = { i, value -> postReviewInput.notifyRating(i, value) },
                    backEvent = postReviewInput::onClickBack,
                    clickNextEvent = postReviewInput::onClickNext,
                    clickResultEvent = ::handleResult,
                    clickAppRaterEvent = { postReviewInput.triggerRateApp() },
                    refreshEvent = postReviewInput::onRefreshTap,
                    roadEvent = { presenter.navigateRoute(this, null, it) }
                )
            }
        }
    }

    /**
     * ExitNowWithoutRating is the only branch that leaves the default result, which callers
     * receive as RESULT_CANCELED. All other branches report RESULT_OK.
     */
    private fun handleResult(result: ReviewPostViewModel.ExitEvent) {
        when (result) {
            ReviewPostViewModel.ExitEvent.ExitNowWithoutRating -> finish()
            ReviewPostViewModel.ExitEvent.ExitNowWithRating -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            ReviewPostViewModel.ExitEvent.ExitDelay -> {
                setResult(Activity.RESULT_OK)
                finishDelayed()
            }

            ReviewPostViewModel.ExitEvent.ExitRateApp -> {
                // Only ExitRateApp returns data: a Bundle under "bundle" with "rate_available" set
                // to true. This lets the caller tell this exit apart from the other OK results.
                val data = Intent().apply {
                    putExtra("bundle", Bundle().apply { putBoolean("rate_available", true) })
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
