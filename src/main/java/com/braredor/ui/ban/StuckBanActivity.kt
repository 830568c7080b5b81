/*
 * Shows the ban screen inside the brand theme and reports StuckScreen.BanScreen as its analytics
 * screen. Two injected providers supply the prompt data, which is wrapped in Compose state. The
 * screen gets finish for closing and a callback that passes its chosen action to the injected
 * RouteNavigator.
 */
package com.braredor.ui.ban

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import org.koin.android.ext.android.inject
import app.intent.RouteNavigator
import app.mail.prompt.MailPromptProvider
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import review.prompt.ReviewPrompt
import analytics.Analytics
import analytics.StuckScreen

class StuckBanActivity: AnalyticsActivity() {

    private val screen: Analytics = StuckScreen.BanScreen

    override val analyticsScreen: Analytics = screen

    private val gpsService: RouteNavigator by inject()
    private val roadService: ReviewPrompt by inject()
    private val stateViewModel: MailPromptProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFocused = true
        setContent {
            AppTheme(
                variant = ThemeVariant.BRAND
            ) {
                // remember keeps the first prompt, so toPrompt and createPrompt run only on the
                // first composition and not on each recomposition.
                val contentState = remember { mutableStateOf(roadService.toPrompt()) }
                val stateState = remember { mutableStateOf(stateViewModel.createPrompt()) }
                StuckBanScreen(
                    contentState,
                    stateState,
                    this::finish,
                    {
                        // Forwards the value the screen passes in as dialogAction, with this
                        // activity as the first argument and null as the second.
                        gpsService.navigateRoute(
                            this,
                            null,
                            dialogAction = it,
                        )
                    }
                )
            }
        }
    }
}
