/*
 * Shows a dialog whose content is built by the injected BannerFactory and drawn by
 * SybebexTagPAFavoriteDialogScreen. onCreateView calls the superclass first. It then returns a
 * ComposeView that builds the model, holds it in remembered state and passes it to the screen,
 * with onCloseDismiss as the dismiss action.
 */
package com.braredor.ui.sybebex.tag.pa.favorite

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import app.promo.BannerFactory

class SybebexTagPAFavoriteDialog : AnalyticsDialogCompose() {

    // region attributes
    private val viewModel: BannerFactory by inject()

    // endregion

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagFavoritePa


    // region methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's returned view is ignored, so the ComposeView below is the dialog's only
        // content.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Built on every composition, only the first value is kept in the state
                val dialogModel = viewModel.buildBanner()
                // Nothing here ever writes to this state, so the screen keeps showing the first
                // model until the view is recreated.
                val dialogState = remember {
                    mutableStateOf(
                        dialogModel
                    )
                }
                SybebexTagPAFavoriteDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }

    // region static fields
    companion object {
        /**
         * Takes no arguments, so everything the dialog shows comes from the injected provider.
         */
        fun create(): SybebexTagPAFavoriteDialog {
            return SybebexTagPAFavoriteDialog()
        }
    }
    // endregion
}
