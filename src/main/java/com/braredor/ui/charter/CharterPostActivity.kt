/*
 * Hosts the charter-signing screen. It turns away any session whose role is not Babysitter with a
 * toast, and otherwise builds the screen from the view model and renders it in Compose. The
 * trigger passed to createScreen is also handed to the UI as its callback, and every action event
 * closes the activity with RESULT_OK.
 */
package com.braredor.ui.charter

import app.account.RoleType
import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.feature.charter.post.CharterPostViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.StringIds

class CharterPostActivity : AnalyticsActivity() {

    override val analyticsScreen get() = binding
    private var binding: Analytics? = null

    private val viewModel by viewModel<CharterPostViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only babysitters may sign the charter
        val role = UserSessionManager.featureState
        if (role != RoleType.Babysitter) {
            // Used as a value, this when covers each RoleType, so every role has its own message
            // id.
            val messageId = when (role) {
                RoleType.Babysitter -> StringIds.invalidRoleBabysitter
                RoleType.Parent -> StringIds.invalidRoleParent
                RoleType.Unknown -> StringIds.invalidRoleUnknown
            }
            logInvalidRole()
            showToastAndFinish(this, messageId)
            // Returning here means no screen is built or content set for an activity that is
            // already finishing.
            return
        }

        // This one instance links the UI to the view model: createScreen receives it and
        // CharterPostScreen calls input::trigger.
        val input = CharterPostViewModel.PostTrigger()

        with(viewModel.createScreen(input)) {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            actionEvents
                .onEach {
                    delay(200)

                    setResult(Activity.RESULT_OK)
                    finish()
                }
                .launchIn(lifecycleScope)

            setContent {
                AppTheme(variant = ThemeVariant.NORMAL) {
                    // errorEvents starts as null, so the screen shows no error until the first
                    // event arrives.
                    CharterPostScreen(
                        contentState.collectAsStateWithLifecycle(),
                        topbarState.collectAsStateWithLifecycle(),
                        errorEvents.collectAsState(initial = null),
                        ::finish,
                        input::trigger
                    )
                }
            }
        }
    }
}
