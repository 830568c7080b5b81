/*
 * Shows a Compose dialog saying a phone number is already in use. The dialog is built from a
 * DialogAction.PhoneAlreadyExistRedirectDialog passed in through fragment arguments. create stores
 * that value under "road", onCreate reads it back, and onCreateView turns it into wording with the
 * injected mapper's buildWordingUI. Choosing redirect posts the fragment result
 * "result_email_redirect" and then closes. Dismissing only closes.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.manager.analytics.AnalyticsDialogCompose
import login.retry.RetryWordingProvider as EmailAlreadyExistWordingMapper
import org.koin.android.ext.android.inject
import app.dialog7.DialogAction

class ProfileAlreadyExistEmailDialog : AnalyticsDialogCompose() {

    /**
     * Stays null until onCreate reads the arguments. If the "road" entry is missing, it stays null
     * and setContent draws nothing.
     */
    private var road: DialogAction.EmailAlreadyExistRedirectDialog? = null

    override val analyticsScreen: Analytics = ProfileScreen.EmailAlreadyExistScreen

    private val viewModel: EmailAlreadyExistWordingMapper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments are saved with the fragment's state, so reading them here restores
        // road after the fragment is recreated.
        arguments?.let { road = it.getParcelable("road") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call still runs, but this method returns the ComposeView built below rather
        // than whatever the base class produced.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                val currentRoad = road ?: return@setContent
                val wording = viewModel.buildWordingUI(currentRoad)
                // remember keeps the first wording for as long as this content stays composed.
                val wordingUi = remember {
                    mutableStateOf(wording)
                }
                // The redirect callback sends an empty bundle, so listeners react to the key
                // alone. The result is set before onCloseDismiss runs.
                ProfileAlreadyExistEmailDialogScreen(
                    dialogState = wordingUi,
                    redirectEvent = {
                        setFragmentResult(
                            "result_email_redirect",
                            bundleOf()
                        )
                        onCloseDismiss()
                    },
                    dismissEvent = this@ProfileAlreadyExistEmailDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {

        fun create(
            road: DialogAction.EmailAlreadyExistRedirectDialog
        ) = ProfileAlreadyExistEmailDialog().apply {
            arguments = Bundle().apply {
                // Must use the same "road" key that onCreate reads.
                putParcelable("road", road)
            }
        }
    }

}
