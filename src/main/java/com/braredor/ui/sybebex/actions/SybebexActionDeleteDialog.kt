/*
 * Shows a confirm-delete dialog for a road passed in through fragment arguments. create stores the
 * RoadDeleteDialog in the arguments Bundle, and onCreate reads it back. onCreateView builds the
 * dialog model with the injected RoadDeleteDialogFactory and renders SybebexDeletePanel in a
 * ComposeView. On confirm, the panel's id is published as a fragment result and onCloseDismiss is
 * called.
 */
package com.braredor.ui.sybebex.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import analytics.Analytics
import analytics.SybebexScreen
import app.dialog7.DialogAction
import app.ui.roaddelete.RoadDeleteDialogFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.putRoad
import org.koin.android.ext.android.inject

class SybebexActionDeleteDialog: AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = SybebexScreen.DialogActionDelete

    /**
     * This is null when arguments are missing or hold another DialogAction subtype, because as?
     * yields null instead of throwing. In that case the Compose content renders nothing.
     */
    private var road: DialogAction.RoadDeleteDialog? = null

    private val viewModel by inject<RoadDeleteDialogFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The road is read from arguments, not passed in a constructor, so it is available again
        // when the fragment is recreated.
        arguments?.let { bundle ->
            road = bundle.getRoad() as? DialogAction.RoadDeleteDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                road?.let { props ->
                    val dialog = viewModel.buildDialog(props)
                    // remember keeps only the first dialog built. Later recompositions still call
                    // buildDialog, but their result is dropped, so the panel keeps working on one
                    // state object.
                    val state = remember { mutableStateOf(dialog) }
                    SybebexDeletePanel(
                        dialog = state,
                        onConfirm = {
                            Bundle().also { bundle ->
                                bundle.putSybebexId(it)
                                // A listener registered for this key receives the id that the
                                // panel handed to onConfirm. The result is set before
                                // onCloseDismiss runs.
                                setFragmentResult(
                                    "sybebex_action_delete_confirm",
                                    bundle
                                )
                            }
                            onCloseDismiss()
                        },
                        onDismiss = ::onCloseDismiss
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Use this to build the dialog, so the road travels in the arguments that onCreate reads.
         */
        fun create(road: DialogAction.RoadDeleteDialog): SybebexActionDeleteDialog =
            SybebexActionDeleteDialog().apply {
                arguments = Bundle().apply {
                    putRoad(road)
                }
            }
    }
}
