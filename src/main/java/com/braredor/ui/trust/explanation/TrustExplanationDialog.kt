/*
 * Shows a dialog fragment whose whole view is Compose content. It builds the dialog's data once
 * from the injected InfoStateFactory, holds it in Compose state and passes it to
 * TrustExplanationDialogScreen. That screen's close and dismiss actions both call onCloseDismiss.
 */
package com.braredor.ui.trust.explanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.TrustAnalytics
import app.info.InfoStateFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class TrustExplanationDialog : AnalyticsDialogCompose() {

  companion object {
    fun newInstance(): TrustExplanationDialog = TrustExplanationDialog()
  }

  /**
   * Screen identifier this dialog reports to the analytics base class.
   */
  override val analyticsScreen: Analytics = TrustAnalytics.TrustDialogInfoScreen

  private val stateFactory: InfoStateFactory by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view returned here is ignored and a ComposeView is returned instead; the call is kept so
    // the base class's own onCreateView still runs.
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        val dialog = stateFactory.createState()
        // createState runs on every recomposition, but remember keeps only the first result, so
        // later states are dropped.
        val dialogState = remember { mutableStateOf(dialog) }

        TrustExplanationDialogScreen(
          dialogState = dialogState,
          dismissEvent = this@TrustExplanationDialog::onCloseDismiss
        )
      }
    }
  }
}
