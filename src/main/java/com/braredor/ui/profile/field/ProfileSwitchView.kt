/*
 * Binds a terms-acceptance switch and its explanatory text to a profile view model. The helper
 * object does the work, and the implementation class reads its own state lazily from the view
 * model or the session and forwards every call to the helper. Setup sets the switch from
 * state.cgu, attaches a toggle listener and turns the text's link phrase into a clickable span. It
 * then writes the value to hasBasicDataLiveData. Validation reads the same mutable state, so
 * toggles made after setup decide whether validation passes.
 */
package com.braredor.ui.profile.field

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.util.getDefaultBackgroundColor
import com.braredor.util.getPrimaryTextColor
import com.braredor.util.defaultBackgroundColor
import com.braredor.util.primaryTextColor
import app.model.Role
import resources.StringIds
import resources.ViewIds
import app.base.Snackbars
import spans.ClickableLinkSpan
import spans.LinkMovement
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

interface ProfileSwitchView {
    fun disableView()
    fun enableView()
    fun setSwitchChecked(checked: Boolean)

    val switch: SwitchCompat?
    val textView: TextView?
    val state: Data

    /**
     * Mutable holder shared by the helper and the implementation, and each toggle overwrites cgu
     * in place.
     */
    data class Data(
        var cgu: Boolean,
        var role: Role?
    )

    interface LinkClickListener {
        fun onLinkClick()
    }

    object ProfileSwitchHelper {
        fun disableSwitch(view: ProfileSwitchView) {
            view.switch?.isEnabled = false
        }

        /**
         * Runs the whole setup, so calling it again replaces the switch listener and the text
         * span.
         */
        fun setupView(view: ProfileSwitchView, listener: LinkClickListener) {
            setupSwitch(view, listener)
        }

        private fun linkifyText(view: ProfileSwitchView, listener: LinkClickListener) {
            view.textView?.apply {
                // The span holds the listener only weakly, so it does not keep the listener alive,
                // and a click after the listener is collected does nothing.
                val wrListener = WeakReference(listener)
                val linkTxt = this.context.getString(StringIds.cguLink)
                val text = this.context.getString(StringIds.cguTextFormat, linkTxt)
                val ss = SpannableString(text)

                // With no background color the text is left as plain, unlinked text.
                val bgColor = context?.defaultBackgroundColor ?: return@apply

                val clickable = object : ClickableLinkSpan(bgColor, context.primaryTextColor) {
                    override fun onClick(widget: View) {
                        wrListener.get()?.onLinkClick()
                    }
                }
                val startIndexOfLink = text.indexOf(linkTxt)
                ss.setSpan(clickable, startIndexOfLink, startIndexOfLink + linkTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                this.text = ss
                this.movementMethod = LinkMovement()
                // Stops the pressed link from drawing a highlight block behind it.
                this.highlightColor = Color.TRANSPARENT
            }
        }

        private fun setupSwitch(view: ProfileSwitchView, listener: LinkClickListener) {
            // Suppresses the change listener while the initial checked state is applied.
            val isInitializing = AtomicBoolean(true)

            view.switch?.apply {
                // Applied before the listener is attached, so this assignment does not reach
                // onSwitchToggled.
                isChecked = view.state.cgu
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onSwitchToggled(isInitializing, view, buttonView, isChecked)
                }
            }

            isInitializing.set(false)

            linkifyText(view, listener)

            // Pushes the initial value into the view model, even if the user never touches the
            // switch.
            view.setSwitchChecked(view.state.cgu)
        }

        private fun onSwitchToggled(
            isInitializing: AtomicBoolean,
            view: ProfileSwitchView,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Ignores changes reported while setupSwitch is still running.
            if (isInitializing.get()) return

            // Keeps state.cgu and the view model's hasBasicDataLiveData equal after every user toggle.
            view.state.cgu = isChecked
            view.setSwitchChecked(view.state.cgu)
        }

        fun enableSwitch(view: ProfileSwitchView) {
            view.switch?.isEnabled = true
        }

        fun validateCgu(view: ProfileSwitchView, coordinator: ViewGroup): Boolean {
            val textView = view.textView
            // With no text view there is nothing to get a context from, so the check passes even
            // when terms are unaccepted.
            if(textView != null && !view.state.cgu) {
                Snackbars.show(
                    coordinator,
                    textView.context.getString(StringIds.cguRequiredError)
                )
                return false
            }
            return true
        }
    }

    open class ProfileSwitchViewImpl(
        view: View,
        private val profileFVM: ProfileViewModel
    ) : ProfileSwitchView {
        override val state: Data by lazy {
            // The live value wins, then the billing repository's stored acceptance, and false when
            // both are null.
            val cgu = profileFVM.hasBasicDataLiveData.value ?: UserSessionManager.billingRepository?.isCguAccepted ?: false
            // The role comes from the view model, or from the session's auth state when that is
            // null.
            val role = profileFVM.roleLiveData.value ?: UserSessionManager.authState
            Data(cgu, role)
        }

        override val switch: SwitchCompat? by lazy { view.findViewById(ViewIds.cguSwitch) }
        override val textView: TextView? by lazy { view.findViewById(ViewIds.cguText) }

        override fun disableView() {
            ProfileSwitchHelper.disableSwitch(this)
        }

        override fun enableView() {
            ProfileSwitchHelper.enableSwitch(this)
        }

        /**
         * Writes to the view model only, and the switch's checked state is not touched here.
         */
        override fun setSwitchChecked(checked: Boolean) {
            profileFVM.hasBasicDataLiveData.value = checked
        }

        fun setLinkListener(listener: LinkClickListener) {
            ProfileSwitchHelper.setupView(this, listener)
        }

        fun validateCgu(coordinator: ViewGroup): Boolean {
            return ProfileSwitchHelper.validateCgu(this, coordinator)
        }

    }
}
