/*
 * Builds a Compose screen from an injected header and an injected action card, and wires their
 * callbacks: the top bar's finish event closes the activity, while a tap on the card sends its
 * route to the injected navigator. Both values are created once and held in remembered state. The
 * companion extension lets callers check whether a bundled drawable can be loaded.
 */
package com.braredor.ui.corrupt

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.actioncard.ActionCardFactory
import app.intent.RouteNavigator
import analytics.StuckScreen
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import org.koin.android.ext.android.inject
import title.wording.TitleMapper

/**
 * Screen shown when the installed app is missing its resources.
 */
class StuckCorruptActivity : AnalyticsActivity() {

    companion object {

        /**
         * Loads a bundled resource; a missing one means the install is corrupt and is reported.
         */
        fun Activity.isResourceMissing(): Boolean {
            // Stays false unless getDrawable throws NotFoundException; any other exception
            // propagates to the caller.
            var isMissing = false
            try {
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this, e00.a_2.a)
            } catch (iRNFEx: Resources.NotFoundException) {
                // Logs a new exception instead of the caught one, so the report does not carry the
                // original resource message.
                timber.log.Timber.e(StuckCorruptException())
                isMissing = true
            }
            return isMissing
        }
    }

    override val analyticsScreen = StuckScreen.CorruptScreen

    /**
     * These Koin dependencies resolve lazily on first access, which happens inside setContent.
     */
    private val roadHandler by inject<RouteNavigator>()
    private val topbarStore by inject<TitleMapper>()
    private val contentStore by inject<ActionCardFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(variant = ThemeVariant.BRAND) {
                // remember creates the header and card once per composition, so recompositions
                // reuse them, but they are rebuilt when the activity is recreated.
                val topbarState = remember {
                    mutableStateOf<com.braredor.kmm.ui.TopBarDataUI>(topbarStore.createHeader())
                }
                val contentState = remember {
                    mutableStateOf(contentStore.createCard())
                }
                ShowScreen(
                    topbarState,
                    contentState,
                    finishEvent = { -> finish() },
                    roadEvent = { road ->
                        roadHandler.navigateRoute(this@StuckCorruptActivity, null, road)
                    }
                )
            }
        }
    }

}
