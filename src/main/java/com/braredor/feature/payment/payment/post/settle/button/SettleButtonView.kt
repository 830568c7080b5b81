package com.braredor.feature.payment.payment.post.settle.button

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.payment.ui.PaymentPostSettleCardAddButtonUI
import payment.ui.PaymentPostSettleCardPaymentButtonUI
import com.braredor.kmm.ui.VisibilityState
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import cydatia.PaymentPostSettleCydaTiaUI
import app.payment.postsettle.PaymentPostSettleInvalidPaymentButtonDataUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import resources.ViewIds

/**
 * Contract for a settle button, encapsulating its views and UI state.
 *
 * Implementations provide the button's views and hold the current UI states.
 * The default methods apply new states to the views and build the click event
 * flows exposed via [createStateFlow].
 */
internal interface SettleButtonView {
    /**
     * Builds the click event flows of this button.
     *
     * Clicks on [label] are shared in the given scope; each click is routed to the flow
     * of the UI state that is currently visible and mapped to that state's event parameters.
     */
    fun createStateFlow(scope: CoroutineScope): PostSettleButtonEventUI {
        // One upstream collection of label clicks is shared by the four derived flows below, so
        // they don't each collect label.clicks(). Eagerly starts it now, and with no replay any
        // click arriving while a derived flow has no collector is lost to it.
        val clickEventFlow = label.clicks()
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
            )

        // Visibility is read from the holder when each click arrives, not when the flows are
        // built. A null holder emits nothing. If several holders are visible, one click emits on
        // each of their flows.
        val primaryPayload =
            clickEventFlow
                .filter { primaryUi?.dataUI?.display?.isVisible ?: false }
                .mapNotNull { primaryUi?.creditCardEventParamsUI }

        val creditCardPayload =
            clickEventFlow
                .filter { secondaryUi?.dataUI?.display?.isVisible ?: false }
                .mapNotNull { secondaryUi?.paymentEventParamsUI }

        val freePayload =
            clickEventFlow
                .filter { tertiaryUi?.dataUI?.display?.isVisible ?: false }
                .mapNotNull { tertiaryUi?.paymentEventParamsUI }

        // Emits only a signal, since the invalid state carries no event parameters.
        val invalidButtonFlow =
            clickEventFlow
                .filter { dataState?.display?.isVisible ?: false }
                .map { Unit }

        return PostSettleButtonEventUI(
            primaryCardButtonFlow = primaryPayload,
            otherCardButtonFlow = creditCardPayload,
            tertiaryCardButtonFlow = freePayload,
            invalidFlow = invalidButtonFlow,
        )
    }

    // UI Properties
    val label: TextView
    val container: ViewGroup
    val icon: ImageView
    val progressBar: ProgressBar

    // --- State Holders ---
    var primaryUi: PaymentPostSettleCardAddButtonUI?
    var secondaryUi: PaymentPostSettleCardPaymentButtonUI?
    var tertiaryUi: PaymentPostSettleCydaTiaUI?
    var dataState: PaymentPostSettleInvalidPaymentButtonDataUI?

    // --- State Updaters ---
    /**
     * Updates the view to reflect a new primary UI state.
     */
    fun updatePrimaryUi(newUI: PaymentPostSettleCardAddButtonUI) {
        // The views are redrawn only when the state changed and the new one is visible. A hidden
        // or unchanged state leaves the views as they are.
        if (primaryUi?.dataUI != newUI.dataUI &&
            newUI.dataUI.display.isVisible
        ) {
            applyState(newUI.dataUI)
        }
        // The state is stored even when nothing is redrawn, because click routing reads this
        // holder.
        primaryUi = newUI
    }

    /**
     * Updates the view to reflect a new secondary UI state.
     */
    fun updateSecondaryUi(newUI: PaymentPostSettleCardPaymentButtonUI) {
        if (secondaryUi?.dataUI != newUI.dataUI &&
            newUI.dataUI.display.isVisible
        ) {
            applyState(newUI.dataUI)
        }
        secondaryUi = newUI
    }

    fun updateTertiaryUi(newUI: PaymentPostSettleCydaTiaUI) {
        if (tertiaryUi?.dataUI != newUI.dataUI &&
            newUI.dataUI.display.isVisible
        ) {
            applyState(newUI.dataUI)
        }
        tertiaryUi = newUI
    }

    /**
     * Updates the view to reflect a new data (placeholder) state.
     */
    fun updateDataUi(newDataUI: PaymentPostSettleInvalidPaymentButtonDataUI) {
        // The whole data object is compared here, not a nested dataUI.
        if (dataState != newDataUI &&
            newDataUI.display.isVisible
        ) {
            applyState(newDataUI)
        }
        dataState = newDataUI
    }

    // --- View State Application ---
    private fun applyState(data: VisibilityState) {
        label.text = data.text
        // The update methods only call this with a visible state.
        container.visibility = if (data.display.isVisible) View.VISIBLE else View.INVISIBLE
        icon.visibility = if (data.fallbackDisplay.isVisible) View.VISIBLE else View.GONE
        val progressVisibility = if (data.currentDisplay.isVisible) View.VISIBLE else View.GONE
        // Visibility is set only when it differs, so an unchanged progress bar is not reassigned.
        if (progressBar.visibility != progressVisibility) {
            progressBar.visibility = progressVisibility
        }
        label.isClickable = data.isHidden
        label.isEnabled = data.isEnabled
    }
}

/**
 * Concrete implementation of [SettleButtonView] that binds to actual Android view components.
 *
 * @param view The root view from which to find the child components.
 */
internal class SettleButtonViewImpl(
    view: View,
) : SettleButtonView {
    override val container = view.findViewById<ViewGroup>(ViewIds.buttonContainer)
    override val label = view.findViewById<TextView>(ViewIds.buttonLabel)
    override val icon = view.findViewById<ImageView>(ViewIds.buttonIcon)
    override val progressBar = view.findViewById<ProgressBar>(ViewIds.buttonProgress)

    override var primaryUi: PaymentPostSettleCardAddButtonUI? = null

    override var secondaryUi: PaymentPostSettleCardPaymentButtonUI? = null

    override var tertiaryUi: PaymentPostSettleCydaTiaUI? = null

    override var dataState: PaymentPostSettleInvalidPaymentButtonDataUI? = null
}
