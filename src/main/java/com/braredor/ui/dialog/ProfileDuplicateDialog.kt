/*
 * Shows a Compose dialog whose content and analytics screen both depend on a parcelable road
 * action passed in through its arguments. The companion factory stores the action under the "road"
 * key, and onCreate reads it back into road. The lazy style maps that action to a profile screen
 * for analytics. onCreateView turns the action into dialog state through the injected factory.
 * Choosing a route navigates through the injected navigator and then closes the dialog, and
 * dismissing only closes it.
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
import app.dialog7.DialogAction.DuplicateFromRoad as Road
import app.dialog7.DialogAction.DuplicateFromRoad.DuplicateFromApple as Apple
import app.dialog7.DialogAction.DuplicateFromRoad.DuplicateFromFacebook as Facebook
import app.dialog7.DialogAction.DuplicateFromRoad.DuplicateFromSMS as Sms
import app.ui.roadfailure.RoadFailureFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class ProfileDuplicateDialog : AnalyticsDialogCompose() {
  /**
   * Evaluated once on first read, so if that read comes before onCreate fills road, the null
   * branch's Facebook screen is kept for the dialog's lifetime.
   */
  private val roadTypeStyle by lazy {
    val road = road
    when (road) {
      Facebook -> ProfileScreen.DuplicateUserFacebookScreen
      Sms -> ProfileScreen.DuplicateUserSmsScreen
      Apple -> ProfileScreen.DuplicateUserAppleScreen
      null -> ProfileScreen.DuplicateUserFacebookScreen
    }
  }
  override val analyticsScreen: Analytics
    get() = roadTypeStyle

  /**
   * Set only from arguments in onCreate, and it stays null when the "road" key is absent.
   */
  private var road: Road? = null
  private val duplicateService: RoadFailureFactory by inject()
  private val roadService: RouteNavigator by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
      road = getParcelable("road")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        // Without a road the composition emits nothing, leaving an empty ComposeView.
        val road = road ?: return@setContent
        val screen = duplicateService.toScreen(road)
        // remember keeps the first screen across recompositions, so screens built on later passes
        // are dropped.
        val profileDuplicate = remember {
          mutableStateOf(screen)
        }
        ProfileDuplicateDialogScreen(
            dialogState = profileDuplicate,
            roadEvent = {
              roadService.navigateRoute(requireActivity(), null, it)
              onCloseDismiss()
            },
            dismissEvent = {
              onCloseDismiss()
            },
        )
      }
    }
  }

  companion object {
    /**
     * Storing the action in arguments lets onCreate restore it when the fragment is recreated.
     */
    fun create(road: Road) = ProfileDuplicateDialog().apply {
      arguments = Bundle().apply {
        putParcelable("road", road)
      }
    }
  }
}
