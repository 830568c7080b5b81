/*
 * Hosts the stuck under-sixteen screen in the brand theme. It builds the header and prompt content
 * once from injected factories. Chosen roads go through an injected navigator, and the screen's
 * finish event closes this activity.
 */
package com.braredor.ui.undersixteen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import analytics.Analytics
import analytics.StuckScreen
import app.intent.RouteNavigator
import app.mail.prompt2.MailPromptBase
import app.wording6.CloseHeaderFactory
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import org.koin.android.ext.android.inject

class StuckUnderSixteenActivity : AnalyticsActivity() {
    override val analyticsScreen: Analytics = StuckScreen.UnderSixteenScreen

    /**
     * Koin's inject is lazy, so these are first resolved when the composition uses them.
     */
    private val underSixteenViewModel: RouteNavigator by inject()
    private val roadListViewModel: CloseHeaderFactory by inject()
    private val dialogViewModel: MailPromptBase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLoading = true
        setContent {
            AppTheme(
                variant = ThemeVariant.BRAND
            ) {
                // remember keeps each built value across recompositions, so createCloseHeader and
                // buildMailPrompt are not called again on every redraw.
                val contentState = remember {
                    mutableStateOf(
                        roadListViewModel.createCloseHeader()
                    )
                }

                val dialogState = remember {
                    mutableStateOf(
                        dialogViewModel.buildMailPrompt()
                    )
                }
                // The close header goes in as topbarState and the mail prompt as contentState.
                // Each road goes to navigateRoute with this activity and a null second argument.
                StuckUnderSixteenScreen(
                    topbarState = contentState,
                    contentState = dialogState,
                    finishEvent = this::finish,
                    roadEvent = { road ->
                        underSixteenViewModel.navigateRoute(this, null, road)
                    }
                )
            }
        }
    }
}
