/*
 * Shows a Compose dialog reporting that a Facebook account already exists. Its model comes from
 * the injected mapper's createDialog, which takes no input. The dialog receives no arguments and
 * posts no fragment result. Its only action is onCloseDismiss.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.ProfileScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braredor.manager.analytics.AnalyticsDialogCompose
import app.duplicateuser.DuplicateUserDialogMapper as FacebookAlreadyExistDialogMapper
import org.koin.android.ext.android.inject

class ProfileAlreadyExistFacebookDialog : AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = ProfileScreen.FacebookAlreadyExistScreen

    private val viewModel: FacebookAlreadyExistDialogMapper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call still runs, yet the view returned is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                // createDialog runs on every composition of this content, but remember below keeps
                // only the first model in the state.
                val dialogModel = viewModel.createDialog()
                val dialogData = remember { mutableStateOf(dialogModel) }
                showFacebookAlreadyExistDialog(
                    dialogState = dialogData,
                    dismissEvent = this@ProfileAlreadyExistFacebookDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {
        /**
         * No arguments are set, so there is nothing for an onCreate override to restore.
         */
        fun create() = ProfileAlreadyExistFacebookDialog()
    }
}
