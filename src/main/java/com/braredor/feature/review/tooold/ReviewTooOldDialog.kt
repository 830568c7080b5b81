/*
 * Hosts the too-old review prompt as an analytics-tracked dialog that reports
 * ReviewScreen.RateTooOldScreen as its screen. Its view is a ComposeView that takes an ImageDialog
 * from the injected RatingPromptState and hands it to ReviewTooOldDialogScreen, with both dismiss
 * paths going to onCloseDismiss.
 */
package com.braredor.feature.review.tooold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.ReviewScreen
import app.ui.ratingprompt.RatingPromptState
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class ReviewTooOldDialog : AnalyticsDialogCompose() {

    private val analyticsConfig: Analytics = ReviewScreen.RateTooOldScreen

    /**
     * Koin resolves this lazily, on first access inside setContent.
     */
    private val viewModel: RatingPromptState by inject()


    override val analyticsScreen: Analytics
        get() = analyticsConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view the parent returns is discarded, and the ComposeView below is returned in its
        // place.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = viewModel.getCloseText()
                // remember keeps the first composition's value, so later getCloseText results on
                // recomposition do not replace it.
                val dialogState = remember { mutableStateOf(dialog) }
                ReviewTooOldDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }

    companion object{
        fun create(): ReviewTooOldDialog {
            return ReviewTooOldDialog()
        }
    }

}
