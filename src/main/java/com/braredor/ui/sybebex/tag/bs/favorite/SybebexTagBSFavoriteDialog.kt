/*
 * Shows a dialog fragment whose Compose content comes from the injected MelveZaModel. onCreateView
 * converts that model into a banner model, keeps it in remembered state and passes it to
 * SybebexTagBSFavoriteDialogScreen together with onCloseDismiss as the close callback.
 */
package com.braredor.ui.sybebex.tag.bs.favorite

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
import ui.melveza.MelveZaModel

class SybebexTagBSFavoriteDialog : AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagFavoriteBs
    /**
     * Koin resolves this lazily, and the first access happens inside setContent.
     */
    private val viewModel by inject<MelveZaModel>()

    companion object {
        fun create() = SybebexTagBSFavoriteDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                val model = viewModel.toBannerModel()
                // remember keeps only the first model, so later recompositions still call
                // toBannerModel but the state keeps its initial value.
                val dialogState = remember { mutableStateOf(model) }
                val dismissEvent = ::onCloseDismiss
                SybebexTagBSFavoriteDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = dismissEvent
                )
            }
        }

    }
}
