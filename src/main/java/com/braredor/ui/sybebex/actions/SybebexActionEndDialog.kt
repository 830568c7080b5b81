/*
 * Hosts the end-action confirmation as a dialog fragment. create stores the road in the arguments,
 * and onCreate reads it back. onCreateView then composes the screen from
 * viewModel.createDialog(road). On confirm, the fragment result is posted under
 * "sybebex_action_end_confirm" before the dialog closes. On dismiss, the dialog only closes.
 */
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
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.putRoad
import endaction.ActionViewModel
import app.dialog7.DialogAction
import org.koin.android.ext.android.inject

class SybebexActionEndDialog : AnalyticsDialogCompose() {

    private var road: DialogAction.SybebexActionEndDialog2? = null

    override val analyticsScreen: Analytics = SybebexScreen.DialogActionEnd

    private val viewModel: ActionViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A road of any type other than SybebexActionEndDialog2 makes this cast throw. With no
        // arguments, road stays null.
        arguments
            ?.let { bundle -> getRoad(bundle) as DialogAction.SybebexActionEndDialog2 }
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
                // When road is null, the ComposeView stays empty and no dialog is shown.
                road?.let { road ->
                    val dialogData = viewModel.createDialog(road = road)
                    // remember has no keys, so the state keeps the first dialogData for this
                    // composition. Later createDialog results are not written into it.
                    val dialog = remember {
                        mutableStateOf(dialogData)
                    }

                    SybebexActionEndDialogScreen(
                        dialogState = dialog,
                        confirmEvent = { sybebexId ->
                            setFragmentResult(
                                "sybebex_action_end_confirm",
                                Bundle().apply {
                                    // The result bundle carries only the sybebex id. A listener
                                    // must be registered for the same key to receive it.
                                    putSybebexId(sybebexId)
                                }
                            )
                            onCloseDismiss()
                        }
                    ) {
                        // This trailing lambda is the dismissEvent, so dismissing sends no
                        // fragment result.
                        onCloseDismiss()
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            road: DialogAction.SybebexActionEndDialog2,
        ): SybebexActionEndDialog {
            // Putting the road in arguments keeps it available when the fragment is recreated,
            // because onCreate reads it from there.
            return SybebexActionEndDialog().apply {
                arguments = Bundle().apply {
                    putRoad(road)
                }
            }
        }
    }
}
