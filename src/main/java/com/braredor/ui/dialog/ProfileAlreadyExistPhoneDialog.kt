/*
 * Shows a Compose dialog saying a phone number is already in use. The dialog is built from a
 * DialogAction.PhoneAlreadyExistRedirectDialog passed through fragment arguments. create writes
 * that value under "road", onCreate reads it back, and onCreateView turns it into wording with the
 * injected mapper's build. The redirect action posts "result_phone_redirect" and then closes.
 * Dismissing just closes.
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
import org.koin.android.ext.android.inject
import app.ui.duplicateuser.DuplicateUserState as PhoneAlreadyExistWordingMapper
import app.dialog7.DialogAction

class ProfileAlreadyExistPhoneDialog : AnalyticsDialogCompose() {

    /**
     * Null until onCreate runs, and stays null if the arguments lack "road". In that case
     * setContent returns without drawing anything.
     */
    private var road: DialogAction.PhoneAlreadyExistRedirectDialog? = null

    override val analyticsScreen: Analytics = ProfileScreen.PhoneAlreadyExistScreen

    private val viewModel: PhoneAlreadyExistWordingMapper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments survive recreation, so road is restored here after a configuration
        // change.
        arguments?.let { road = it.getParcelable("road") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call still runs, but the returned view is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                val currentRoad = road ?: return@setContent
                val wording = viewModel.build(currentRoad)
                // Only the first wording enters this state; later results of build are not written
                // into it while the content stays composed.
                val wordingUi = remember {
                    mutableStateOf(wording)
                }
                // The redirect callback posts an empty bundle, so listeners react only to the key,
                // and it does so before onCloseDismiss runs.
                showPhoneAlreadyExistDialog(
                    dialogState = wordingUi,
                    redirectEvent = {
                        setFragmentResult(
                            "result_phone_redirect",
                            bundleOf()
                        )
                        onCloseDismiss()
                    },
                    dismissEvent = this@ProfileAlreadyExistPhoneDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {

        fun create(
            road: DialogAction.PhoneAlreadyExistRedirectDialog
        ) = ProfileAlreadyExistPhoneDialog().apply {
            arguments = Bundle().apply {
                // The key must match the one onCreate reads.
                putParcelable("road", road)
            }
        }
    }

}
