/*
 * Shows the settings screen as a Compose view inside a fragment. It binds a fresh SettingsActions
 * input to the activity-scoped view model, and the returned output flows feed SettingsScreen,
 * while user events go back through that input. The fragment keeps two flows of its own.
 * scrollTarget is pulsed by smoothScroll, and messages is fed from activity results to show a
 * timed confirmation snack. A successful subscription result with a positive id opens a success
 * dialog through the router.
 */
package com.braredor.ui.settings

import analytics.Analytics
import analytics.OtherAnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.data.config.ConfigPlain
import com.braredor.kmm.feature.settings.SettingsViewModel
import com.braredor.kmm.feature.settings.Snack
import com.braredor.kmm.ui.DarkMode
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.ui.subscription.isSubscriptionRequestCode
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.getSubscriptionId
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.applyNightMode
import com.braredor.util.getBrandColorForTheme
import app.dialog7.DialogAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import res.StringIds

class SettingsFragment : AnalyticsFragment(), PageHost {

    private val config: Analytics = OtherAnalyticsScreen.OtherSettingsScreen

    override val analyticsScreen: Analytics get() = config

    /**
     * Scoped to the host activity, so the same view model instance outlives this fragment's view
     * and is shared with anything else that asks for it from that activity.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModel()

    private val userRepository: UserSessionManager by inject()
    private val router: RouteNavigator by inject()

    /**
     * Null means no scroll request, and 0 asks the screen to scroll to the top.
     */
    private val scrollTarget = MutableStateFlow<Int?>(null)

    /**
     * With no replay, a snack emitted while nothing collects is dropped. Null clears the current
     * snack.
     */
    private val messages = MutableSharedFlow<Snack?>()

    /**
     * Sets 0, then resets to null after 200 ms. Because StateFlow skips equal values, the reset is
     * what lets a later call emit 0 again.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        scrollTarget.value = 0
        postDelayedToHandler(200L) {
            scrollTarget.value = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored by both branches below.
        if (resultCode != Activity.RESULT_OK)
            return

        when {
            requestCode == 86 -> {
                // show the confirmation message, then clear it after a second
                lifecycleScope.launch {
                    // If the fragment is detached, activity is null and no snack is shown.
                    val confirmHandler = activity ?: return@launch
                    val text = confirmHandler.getString(StringIds.resultConfirmation) ?: return@launch
                    messages.emit(Snack(text))
                    // Launched in lifecycleScope, so the clear is cancelled with the fragment.
                    // Otherwise the snack is cleared about 1000 ms after it appears.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000)
                        messages.emit(null)
                    }
                }
            }

            isSubscriptionRequestCode(requestCode) ->
                if (data != null) {
                    val bundle = data.getBundleExtra("bundle")
                    if (null != bundle) {
                        // Ids of 0 or below count as absent. For example, an id of 0 opens no
                        // dialog.
                        val id = bundle.getSubscriptionId()?.takeIf { it > 0 }
                        if (null != id) {
                            router.navigateRoute(
                                requireActivity(),
                                null,
                                DialogAction.SubscriptionSuccessDialog2(id),
                            )
                        }
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view from super is not used, because the ComposeView returned below becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        // A new input is bound each time the view is created, so the composable's callbacks always
        // reach the current binding.
        val input = SettingsViewModel.SettingsActions()
        val output = settingsViewModel.bind(input)

        composeView.setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                // darkModeState starts from the stored userRepository.darkMode.
                // distinctUntilChanged makes applyNightMode run only when the mode actually
                // changes.
                SettingsScreen(
                    topbarState = output.topbarState.collectAsStateWithLifecycle(),
                    headerState = output.headerState.collectAsStateWithLifecycle(),
                    versionState = output.versionState.collectAsStateWithLifecycle(),
                    contentState = output.cardsState.collectAsStateWithLifecycle(),
                    snackState = messages.collectAsState(null),
                    darkModeState = output.darkModeState
                        .distinctUntilChanged()
                        .onEach { darkMode -> darkMode.applyNightMode() }
                        .onEach { delay(16) } // wait about one frame before updating the composable
                        .collectAsState(userRepository.darkMode),
                    scrollToPositionState = scrollTarget.collectAsStateWithLifecycle(),
                    darkModeEvent = { darkMode: DarkMode ->
                        input.emitDarkMode(darkMode)
                    },
                    roadEvent = { dialog ->
                        router.navigateRoute(requireActivity(), null, dialog)
                    },
                    paramsEvent = { params: ConfigPlain ->
                        input.emitRequest(params)
                    }
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, tinting the status bar with the brand color for the current
        // theme.
        requireContext().apply {
            setFragmentStatusBarColor(this@SettingsFragment, getBrandColorForTheme())
        }
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
