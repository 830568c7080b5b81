/*
 * Shows the punctual tag dialog as a Compose view. When the view is created, the injected
 * ConfirmationItemFactory builds a PunctualDialogState. That state is wrapped in remembered
 * Compose state and handed to DialogScreen, which routes both the button tap and the outside
 * dismiss to onCloseDismiss.
 */
package com.braredor.ui.sybebex.tag.pa.punctual

import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braredor.manager.analytics.AnalyticsDialogCompose
import confirmation.ConfirmationItemFactory
import org.koin.android.ext.android.inject

class SybebexTagPAPunctualDialog: AnalyticsDialogCompose() {

    /**
     * Fixed for this class, so analyticsScreen returns the same screen on every read.
     */
    private val screen = SybebexScreen.DialogTagPunctualPa

    override val analyticsScreen get() = screen

    /**
     * Koin resolves this lazily, on first access, which happens inside the composition rather than
     * at construction.
     */
    private val viewModel: ConfirmationItemFactory by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // Built on every composition; only the first value is kept in the remembered state
            val dialog = viewModel.buildItem()
            val state = remember {
                mutableStateOf(dialog)
            }

            // The MutableState itself is passed, so DialogScreen reads its current value when it
            // renders.
            DialogScreen(dialogState =  state, dismissEvent = ::onCloseDismiss)
        }

        return composeView
    }

    companion object Factory {
        /**
         * Returns a new dialog instance on each call, with nothing passed in.
         */
        fun create() = SybebexTagPAPunctualDialog()
    }
}
