/*
 * Hosts the trust details screen. On creation it reads the current role from the session manager.
 * For the babysitter role it binds a new action source to the injected view model and renders the
 * resulting top bar, content and snackbar flows in the normal theme. Dialog actions go to the
 * route navigator with this activity as context. For any other role it logs the mismatch, shows a
 * toast and finishes.
 */
package com.braredor.ui.trust.details

import android.os.Bundle
import analytics.Analytics
import analytics.TrustAnalytics
import app.account.RoleType
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.braredor.kmm.feature.trust.details.TrustDetailsViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.StringIds

class TrustDetailsActivity : AnalyticsActivity() {
    private val screenName = TrustAnalytics.TrustInfoScreen
    private val viewModel: TrustDetailsViewModel by viewModel()
    /**
     * Koin resolves the navigator on first use, and the synchronized lazy mode makes that first
     * resolution thread-safe.
     */
    private val presenter: RouteNavigator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override val analyticsScreen: Analytics
        get() = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the babysitter role may open this screen; any other role gets a message instead.
        when (val role = UserSessionManager.getFeatureState()) {
            RoleType.Babysitter -> {
                val action = TrustDetailsViewModel.ActionSource()
                // bindInput returns the holder of the top bar, content and snackbar flows that the
                // composition below collects.
                val uiState = viewModel.bindInput(action)
                setContent {
                    AppTheme(variant = ThemeVariant.NORMAL) {
                        // A tab action finishes this screen after navigating, so it leaves the
                        // back stack, while other actions keep it open behind the new route. The
                        // snackbar flow starts at null and is collected without lifecycle
                        // awareness, unlike the title and content.
                        showTrustDetailsScreen(
                            title = uiState.topbar.collectAsStateWithLifecycle(),
                            contentState = uiState.state.collectAsStateWithLifecycle(),
                            back = ::finish,
                            onClickRoad = { action: DialogAction ->
                                presenter.navigateRoute(this, null, action)

                                when (action) {
                                    is DialogAction.Tab -> finish()
                                    else -> Unit
                                }
                            },
                            snackState = uiState.snack.collectAsState(null),
                        )
                    }
                }
            }
            else -> {
                logInvalidRole()
                // The message is chosen by the role value, so each role maps to its own wrong-role
                // string.
                showToastAndFinish(
                    activity = this@TrustDetailsActivity,
                    messageId =
                        when (role) {
                            RoleType.Babysitter -> StringIds.wrongRoleBabysitter
                            RoleType.Parent -> StringIds.wrongRoleParent
                            RoleType.Unknown -> StringIds.wrongRoleUnknown
                        },
                )
            }
        }
    }
}
