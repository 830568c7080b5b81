/*
 * Shows a Compose dialog for a blocked chat contact, built from a parcelable
 * DialogAction.ChatContactBlockedDialog2. newInstance stores that value in the fragment arguments
 * and onCreate reads it back. onCreateView then turns it into modal content through WordingFactory
 * and passes it to ChatContactBlockedDialogScreen, using the base class's onCloseDismiss as the
 * dismiss callback.
 */
package com.braredor.feature.chat.contact.blocked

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
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import wording2.WordingFactory

class ChatContactBlockedDialog: AnalyticsDialogCompose() {

    private val screen: Analytics = ChatScreen.ContactBlocked
    /**
     * Exposes the fixed ChatScreen.ContactBlocked value as this dialog's analytics screen.
     */
    override val analyticsScreen: Analytics get() = screen

    private val wordingFactory: WordingFactory by inject()

    /**
     * Stays null until onCreate runs, and after that when the arguments carry no road.
     */
    private var road: DialogAction.ChatContactBlockedDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        road = arguments?.getParcelable(EXTRA_CHAT_CONTACT_BLOCKED_ROAD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Without a road the content lambda returns early, so the ComposeView draws
                // nothing.
                val currentRoad = road ?: return@setContent
                val content = wordingFactory.createModalContent(currentRoad)
                // remember keeps the state made on first composition, so content built on later
                // recompositions does not replace it.
                val dialogState = remember { mutableStateOf(content) }
                ChatContactBlockedDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = this@ChatContactBlockedDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {
        fun newInstance(road: DialogAction.ChatContactBlockedDialog2) = ChatContactBlockedDialog().apply {
            val bundle = Bundle()
            // Keeping the road in arguments lets the framework hand it back when the fragment is
            // recreated.
            bundle.putParcelable(EXTRA_CHAT_CONTACT_BLOCKED_ROAD, road)
            arguments = bundle
        }
        private const val EXTRA_CHAT_CONTACT_BLOCKED_ROAD = "chat_contact_blocked_road"
    }
}
