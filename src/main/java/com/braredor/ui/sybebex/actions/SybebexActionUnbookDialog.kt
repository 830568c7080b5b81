package com.braredor.ui.sybebex.actions

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putApplicationId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.putRoad
import com.braredor.ui.util.putUserId
import app.dialog7.DialogAction
import org.koin.android.ext.android.inject
import app.dialog5.AlertFactory

/**
 * Confirm-before-unbook dialog. It reports the sybebex, application and user ids through a
 * fragment result when the user confirms.
 */
class SybebexActionUnbookDialog : AnalyticsDialogCompose() {

    private var road: DialogAction.SybebexActionUnbookDialog2? = null

    override val analyticsScreen: Analytics = SybebexScreen.DialogActionUnbook

    private val viewModel: AlertFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a SybebexActionUnbookDialog2 road is accepted; any other stored type makes the
        // cast throw. With no arguments, road stays null and nothing is shown.
        arguments
            ?.let { bundle -> getRoad(bundle) as DialogAction.SybebexActionUnbookDialog2 }
            ?.let { road = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                road?.let { road ->
                    val dialogData = viewModel.createAlert(road = road)
                    // createAlert is called on each recomposition, but only its first result is
                    // kept in the remembered state.
                    val dialog = remember {
                        mutableStateOf(dialogData)
                    }

                    SybebexActionUnbookDialogScreen(
                        dialogState = dialog,
                        confirmEvent = { sybebexId, applicationId, userId ->
                            // Closed first: popping this dialog's back stack entry would also pop
                            // the report dialog that the result opens.
                            onCloseDismiss()
                            setFragmentResult(
                                "sybebex_action_unbook_confirm",
                                Bundle().apply {
                                    // All three ids are written under the
                                    // "sybebex_action_unbook_confirm" key. A listener must
                                    // register for that key to read them.
                                    putSybebexId(sybebexId)
                                    putApplicationId(applicationId)
                                    putUserId(userId)
                                }
                            )
                        }
                    ) {
                        // Dismissing closes the dialog without setting a fragment result.
                        onCloseDismiss()
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            road: DialogAction.SybebexActionUnbookDialog2,
        ): SybebexActionUnbookDialog {
            // Build the dialog only through this factory, since onCreate expects the road in the
            // arguments.
            return SybebexActionUnbookDialog().apply {
                arguments = Bundle().apply {
                    putRoad(road)
                }
            }
        }
    }
}
