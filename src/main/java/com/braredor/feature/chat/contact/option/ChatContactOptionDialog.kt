/*
 * Shows a Compose dialog of contact options for a parcelable
 * DialogAction.ChatContactOptionDialog2. newInstance stores the value in the fragment arguments,
 * onCreate reads it back, and onCreateView turns it into an item through the injected
 * RoadContactItemFactory for ChatContactOptionDialogScreen. When an option is picked, the dialog
 * calls closeWithTracking and then passes the option's navigation value to RouteNavigator with the
 * host activity. A plain dismissal goes to onCloseDismiss instead.
 */
package com.braredor.feature.chat.contact.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.ChatScreen
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import app.road.contact.RoadContactItemFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class ChatContactOptionDialog: AnalyticsDialogCompose() {

    private val screen: Analytics = ChatScreen.ContactOption
    /**
     * Exposes the fixed ChatScreen.ContactOption value as this dialog's analytics screen.
     */
    override val analyticsScreen: Analytics get() = screen

    private val viewModel: RoadContactItemFactory by inject()
    private val navigator: RouteNavigator by inject()

    /**
     * Stays null until onCreate runs, and after that when the arguments carry no road; in that
     * case nothing is drawn.
     */
    private var road: DialogAction.ChatContactOptionDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        road = arguments?.getParcelable(EXTRA_CHAT_CONTACT_OPTION_ROAD)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val currentRoad = road ?: return@setContent
                val item = viewModel.createItem(currentRoad)
                // remember keeps only the item from the first composition, so items built on later
                // recompositions do not replace it.
                val dialogState = remember { mutableStateOf(item) }
                // The option callback closes the dialog before it navigates. requireActivity is
                // called after that and throws IllegalStateException if the fragment is no longer
                // attached by then.
                ChatContactOptionDialogScreen(
                    dialogState = dialogState,
                    roadEvent = { roadNavigation ->
                        closeWithTracking()
                        navigator.navigateRoute(
                            requireActivity(),
                            null,
                            roadNavigation
                        )
                    },
                    dismissEvent = this@ChatContactOptionDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {
        fun newInstance(road: DialogAction.ChatContactOptionDialog2) = ChatContactOptionDialog().apply {
            val bundle = Bundle()
            // Keeping the road in arguments lets a recreated fragment read it again in onCreate.
            bundle.putParcelable(EXTRA_CHAT_CONTACT_OPTION_ROAD, road)
            arguments = bundle
        }
        private const val EXTRA_CHAT_CONTACT_OPTION_ROAD = "chat_contact_option_road"
    }
}
