/*
 * Shows the upkeep screen: builds a banner state and a content state from two injected factories
 * and hands them to StuckUpkeepScreen. Closing from the top bar finishes the activity, and a
 * content click forwards its DialogAction to the route navigator.
 */
package com.braredor.ui.upkeep

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import analytics.StuckScreen
import app.intent.RouteNavigator
import app.ui.titlewording.TitleWordingFactory
import app.upkeep.MailUpkeepStateFactory
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import org.koin.android.ext.android.inject

class StuckUpkeepActivity : AnalyticsActivity() {
    private val theme = StuckScreen.UpkeepScreen
    private val upkeepViewModel: RouteNavigator by inject()
    private val topbarViewModel: TitleWordingFactory by inject()
    private val contentViewModel: MailUpkeepStateFactory by inject()
    /**
     * Gives the AnalyticsActivity base the StuckScreen.UpkeepScreen value held in theme.
     */
    override val analyticsScreen get() = theme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPaused = true
        setContent {
            AppTheme(variant = ThemeVariant.BRAND) {
                // remember keeps both states across recompositions, so each factory runs once per
                // composition, not on every redraw.
                val topBarState = remember { mutableStateOf(topbarViewModel.toBanner()) }
                val contentState = remember { mutableStateOf(contentViewModel.createState()) }
                StuckUpkeepScreen(
                    topBarState,
                    contentState,
                    this::finish
                ){
                    // Passes the clicked DialogAction, which may be null, as the third argument,
                    // with null as the second.
                    upkeepViewModel.navigateRoute(this, null, it)
                }
            }
        }
    }
}
