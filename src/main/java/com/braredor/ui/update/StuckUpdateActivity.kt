/*
 * Hosts the stuck update screen. onCreate takes the updater from the application component, sets
 * isStopped to true and composes StuckUpdateScreen in the brand theme. Its top bar comes from the
 * injected wording provider and its content from the card mapper. Finishing closes the activity,
 * and a road action goes to the route navigator with this activity as context. Each resume binds
 * the updater to the activity.
 */
package com.braredor.ui.update

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import analytics.Analytics
import analytics.StuckScreen
import app.card2.CardMapper
import app.dialog.wording.DialogWordingProvider
import app.intent.RouteNavigator
import com.braredor.BaseApplication
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.updater.UpdateRenderer
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import org.koin.android.ext.android.inject

class StuckUpdateActivity : AnalyticsActivity() {

    override val analyticsScreen: Analytics = StuckScreen.UpdateScreen

    private val updateService: RouteNavigator by inject()

    private val topbarState: DialogWordingProvider by inject()

    private val contentState: CardMapper by inject()

    /**
     * Set in onCreate, which runs before onResume, so bind never meets an uninitialized lateinit.
     */
    lateinit var mUpdater: UpdateRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUpdater = (applicationContext as BaseApplication).appComponent.updater
        isStopped = true
        setContent {
            AppTheme(variant = ThemeVariant.BRAND) {
                // remember builds each value once and keeps it across recompositions, and this
                // activity never writes a new value to either state.
                val topbarStateValue = remember { mutableStateOf(topbarState.buildDialog()) }
                val contentStateValue = remember { mutableStateOf(contentState.toCard()) }
                StuckUpdateScreen(
                    topbarState = topbarStateValue,
                    contentState = contentStateValue,
                    finishEvent = { finish() },
                    roadEvent = { dialogAction ->
                        updateService.navigateRoute(this, null, dialogAction)
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mUpdater.bind(this)
    }
}
