/*
 * Shows a dialog for a failed connection attempt whose subtitle text and analytics event depend on
 * which connection type failed. newInstance stores that type's ordinal in the fragment arguments,
 * onCreate injects the coordinator and reads the ordinal back, and onViewCreated then sets the
 * subtitle and sends clicks on the contact text to the coordinator.
 */
package com.braredor.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braredor.di.ComponentProvider
import analytics.Analytics
import com.braredor.manager.analytics.event.DuplicateUserAnalyticsEvent
import com.braredor.manager.feature.account.connection.ConnectionType
import com.braredor.manager.feature.coordinator.DuplicateUserCoordinator
import com.braredor.resources.IdResources
import com.braredor.resources.LayoutResources
import com.braredor.resources.StringResources
import com.braredor.ui.util.findView
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.viewDelegate
import javax.inject.Inject

class DuplicateUserDialog: TransparentDialogFragment() {
    override val layoutResId: Int = LayoutResources.dialog_duplicate_user

    /**
     * Lazy, so the event is built on first access; reading analyticsScreen before onCreate has
     * parsed the arguments would fix it to the FACEBOOK default.
     */
    private val analyticsEvent: DuplicateUserAnalyticsEvent by lazy {
        when(connectionType){
            ConnectionType.FACEBOOK -> DuplicateUserAnalyticsEvent.FacebookFailureEvent()
            ConnectionType.SMS -> DuplicateUserAnalyticsEvent.SmsFailureEvent()
        }
    }

    override val analyticsScreen: Analytics? get() = analyticsEvent

    companion object Factory {
        fun newInstance(failConnectionType: ConnectionType): DuplicateUserDialog {
            val fragment = DuplicateUserDialog()
            val arguments = Bundle()
            // Stored as an ordinal, so onCreate must index the same enum's values() to decode it.
            arguments.putInt(KEY_CONNECTION_TYPE, failConnectionType.ordinal)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Kept as FACEBOOK when the fragment has no arguments.
     */
    private var connectionType: ConnectionType = ConnectionType.FACEBOOK

    @Inject
    lateinit var coordinator: DuplicateUserCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before anything else, so coordinator is set before the click listener that uses
        // it is attached.
        ComponentProvider.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to the FACEBOOK ordinal.
            connectionType = ConnectionType.values()[it.getInt(KEY_CONNECTION_TYPE, ConnectionType.FACEBOOK.ordinal)]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when(connectionType){
            ConnectionType.FACEBOOK -> subtitleTextView?.setText(StringResources.profile_dialog_duplicate_user_subtitle_tried_with_facebook)
            ConnectionType.SMS -> subtitleTextView?.setText(StringResources.profile_dialog_duplicate_user_subtitle_tried_with_sms)
        }
        // If the view lookup gives null, no listener is attached and nothing happens.
        contactTextView?.setOnClickListener {
            coordinator.openContact(requireActivity(), mainLayout)
        }

    }

    private val contactTextView: TextView? by viewDelegate(resettableScope) { findView(IdResources.text_contact) as TextView? }

}

/**
 * Shared key that newInstance writes and onCreate reads.
 */
private const val KEY_CONNECTION_TYPE = "profile_duplicate_user_connection_type"
