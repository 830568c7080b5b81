/*
 * Shows a Compose dialog built from the injected contact dialog builder and always reports the
 * fixed info-locked analytics screen. The view keeps the builder's state in remembered state.
 * Route events go to the injected navigator, and the trailing lambda closes the dialog.
 */
package com.braredor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.ProfileScreen
import app.intent.RouteNavigator
import app.support.ContactDialogBuilder
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class ProfileInfoLockedDialog : AnalyticsDialogCompose() {
  private val dialogStyle = ProfileScreen.InfoLockedScreen
  override val analyticsScreen: Analytics
    get() = dialogStyle

  private val infoService: ContactDialogBuilder by inject()
  private val roadService: RouteNavigator by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        // This runs on every recomposition, but remember below keeps only the first result.
        val dialogState = infoService.toDialogState()
        val contactDialog = remember {
          mutableStateOf(dialogState)
        }
        ProfileInfoLockedDialogScreen(
            dialogState = contactDialog,
            roadEvent = {
              roadService.navigateRoute(requireActivity(), null, it)
            },
        ) {
          onCloseDismiss()
        }
      }
    }
  }

  companion object {
    /**
     * Needs no arguments because the dialog's content comes entirely from injected services.
     */
    fun create() = ProfileInfoLockedDialog()
  }
}
