/*
 * Renders the renewal button from a ButtonDataUI and turns its taps into payment data.
 * renderDefault writes the text, the visibilities and the enabled flags, then stores the state.
 * The click listener set by createRenewAction reads that stored state, so taps before the first
 * render, or while the stored state is disabled, emit nothing.
 */
package app.ui.renewal

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payment.PaymentClient.PayData
import app.resources.ViewIds
import com.braredor.ui.subscription.renewal.RenewalUiState.ButtonDataUI
import com.braredor.util.emitEvent

interface RenewalView {
    val uiState: ButtonDataUI?
    fun render(dataUI: ButtonDataUI)
    fun bind(dataUI: ButtonDataUI) = render(dataUI)
    fun storeState(dataUI: ButtonDataUI)
    val titleView: TextView
    val progressView: ProgressBar
    val iconView: ImageView
    val renewAction: RenewAction

    object RenewalViewHelper {
        fun RenewalView.renderDefault(dataUI: ButtonDataUI) {
            titleView.text = dataUI.buttonText
            progressView.visibility = dataUI.progressVisibility
            iconView.visibility = dataUI.tickVisibility
            titleView.isClickable = dataUI.isButtonEnabled
            titleView.isEnabled = dataUI.isButtonEnabled
            storeState(dataUI)
        }

        fun RenewalView.createRenewAction(): RenewAction {
            val renewAction = MutableLiveData<PayData?>()
            // setOnClickListener replaces any earlier listener, so only the RenewAction from the
            // latest call receives taps.
            titleView.setOnClickListener { onRenewClicked(renewAction) }
            return RenewAction(renewAction)
        }

        private fun RenewalView.onRenewClicked(
            renewAction: MutableLiveData<PayData?>
        ) {
            val current = uiState
            if (current == null || !current.isButtonEnabled) {
                return
            }
            // Emits the stored payData, which is null when the card or intent lacked the needed
            // fields.
            renewAction.emitEvent(uiState?.payData)
        }
    }

    class RenewalViewHolder(view: ViewGroup) : RenewalView {
        /**
         * Written only through storeState, which renderDefault calls as its last step.
         */
        override var uiState: ButtonDataUI? = null
            private set
        override val titleView: TextView = view.findViewById(ViewIds.renewalButton)
        override val progressView: ProgressBar = view.findViewById(ViewIds.renewalProgress)
        override val iconView: ImageView = view.findViewById(ViewIds.renewalTick)
        /**
         * Each read builds a new LiveData and reinstalls the listener, so a second read leaves the
         * first RenewAction without taps.
         */
        override val renewAction: RenewAction
            get() = with(RenewalViewHelper) { createRenewAction() }

        override fun render(dataUI: ButtonDataUI) {
            with(RenewalViewHelper) { renderDefault(dataUI) }
        }

        override fun storeState(dataUI: ButtonDataUI) {
            uiState = dataUI
        }
    }
}

/** The renew button's taps, each carrying the payment data of the state shown at that moment. */
class RenewAction(val payData: LiveData<PayData?>)
