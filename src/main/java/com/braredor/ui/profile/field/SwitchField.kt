/*
 * Binds an on/off switch for email acceptance to the profile view model, with a presenter
 * resolving the switch and its starting value and a helper setting the checked state and listening
 * for changes. After initialize, each toggle updates the stored state, writes the value into the
 * view model's live data, and notifies the optional callback. Enable and disable only toggle the
 * switch's enabled flag.
 */
package com.braredor.ui.profile.field

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import profileres.ViewIds
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import java.util.concurrent.atomic.AtomicBoolean

interface SwitchField {
    val switch: SwitchCompat?
    val state: Data
    data class Data(var emailAccepted: Boolean)
    fun onAcceptedChanged(accepted: Boolean)
    fun enable()
    fun disable()

    class SwitchFieldPresenter(
        view: View,
        private val profileFVM: ProfileViewModel,
        private val listener: ProfileFieldCallback? = null
    ) : SwitchField {

        /**
         * Uses the live data's current value, then the repository's, then true, so with neither
         * set the switch starts checked.
         */
        override val state: Data by lazy {
            val isEmailAccepted = profileFVM
                .emailAcceptedLiveData.value
                ?: UserSessionManager.billingRepository?.isEmailAccepted
                ?: true

            Data(emailAccepted = isEmailAccepted)
        }

        override val switch: SwitchCompat? by lazy { view.findViewById(ViewIds.GROUP_AND_BABY_SITTER_SWITCH) }

        fun initialize() {
            SwitchFieldHelper.setUp(this)
        }

        override fun onAcceptedChanged(accepted: Boolean) {
            // LiveData's value setter needs the main thread, and the checked-change callback runs
            // there.
            profileFVM.emailAcceptedLiveData.value = accepted
            listener?.notifyUpdated()
        }

        override fun enable() {
            SwitchFieldHelper.enableSwitch(this)
        }

        override fun disable() {
            SwitchFieldHelper.disableSwitch(this)
        }
    }

    object SwitchFieldHelper {
        fun setUp(field: SwitchField) {
            bindSwitch(field)
        }

        private fun bindSwitch(field: SwitchField) {
            // Ignores the callback fired while the initial checked state is applied.
            val initializing = AtomicBoolean(true)
            field.switch?.isChecked = field.state.emailAccepted
            field.switch?.setOnCheckedChangeListener { _, isChecked ->
                if (initializing.get()) return@setOnCheckedChangeListener
                field.state.emailAccepted = isChecked
                field.onAcceptedChanged(isChecked)
            }
            // Cleared right after registration, so every later change, including ones made from
            // code, is forwarded.
            initializing.set(false)
        }

        fun enableSwitch(field: SwitchField) {
            field.switch?.isEnabled = true
        }

        fun disableSwitch(field: SwitchField) {
            field.switch?.isEnabled = false
        }
    }

}
