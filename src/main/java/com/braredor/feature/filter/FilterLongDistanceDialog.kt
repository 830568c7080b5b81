/*
 * Shows a dialog fragment whose content is a Compose screen built from wording card data supplied
 * through Koin. onCreateView asks the injected factory for card data, holds it in Compose state
 * and passes that state to FilterLongDistanceDialogScreen along with onCloseDismiss as the close
 * action.
 */
package com.braredor.feature.filter

import analytics.Analytics
import analytics.FilterAnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.ui.closecard.WordingCardFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class FilterLongDistanceDialog: AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = FilterAnalyticsScreen.FilterLongDistanceScreen

    private val model: WordingCardFactory by inject()

    companion object {
        fun newInstance() = FilterLongDistanceDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the base class is not used; the ComposeView below becomes the
        // dialog's content.
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()

        return ComposeView(context).apply {
            setContent {
                val data = model.createCardData()
                // remember keeps the first data across recompositions, so later results of
                // createCardData do not replace dialogState's value.
                val dialogState = remember { mutableStateOf(data) }

                FilterLongDistanceDialogScreen(dialogState = dialogState, dismissEvent = ::onCloseDismiss)
            }
        }
    }
}
