/*
 * Drives one settle button whose text, icon and progress views are shared by a card-add UI and a
 * subscribe UI. Each update call stores its newest UI and repaints the views only when that UI's
 * visibility state changed and is visible, so the last visible update of either kind decides what
 * is shown. createEventUI turns text-view clicks into two event streams and routes each click by
 * the states stored at the moment of the click.
 */
package com.braredor.feature.payment.subscription.post.page.settle.button

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import res.ViewIds
import app.subscription.settle.SubscriptionSettleCardAddUI
import app.subscription.ui.SubscribeButtonUI
import com.braredor.kmm.ui.VisibilityState
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

interface SettleButtonView {
    /**
     * Last UI passed to updateCardUI, or null before the first call, so the first visible card UI
     * always repaints.
     */
    var cardState: SubscriptionSettleCardAddUI?
    var subscriptionState: SubscribeButtonUI?

    val container: ViewGroup
    val textView: TextView
    val iconView: ImageView
    val progressBar: ProgressBar

    /**
     * Example: if the stored and new dataUI are equal, nothing repaints; if the new dataUI is
     * hidden, it is stored but the views keep their previous look, because hiding is never applied
     * here.
     */
    fun updateCardUI(newUI: SubscriptionSettleCardAddUI) {
        if (cardState?.dataUI != newUI.dataUI && newUI.dataUI.display.isVisible) {
            applyViewState(newUI.dataUI)
        }

        cardState = newUI
    }

    fun updateSubscriptionUI(newUI: SubscribeButtonUI) {
        if (subscriptionState?.dataUI != newUI.dataUI && newUI.dataUI.display.isVisible) {
            applyViewState(newUI.dataUI)
        }

        // Stored even when not painted, so the click filter in createEventUI sees a hidden state
        // and stops routing clicks to the subscribe stream.
        subscriptionState = newUI
    }

    // The call forms the settle page uses: the card-add button's UI and the subscribe button's UI.
    fun setLabel(newUI: SubscriptionSettleCardAddUI) = updateCardUI(newUI)

    fun setState(newUI: SubscribeButtonUI) = updateSubscriptionUI(newUI)

    fun createEventUI(scope: CoroutineScope): SettleButtonEventUI {
        // One eager shared flow collects the clicks once and feeds both streams; it has no replay,
        // so clicks made while nothing collects are dropped.
        val shared = textView.clicks()
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Both buttons share the same text view; a click is routed to whichever UI is currently displayed
        return SettleButtonEventUI(
            creditCardButtonEventUI = shared
                .filter { cardState?.dataUI?.display?.isVisible == true }
                .mapNotNull { cardState?.creditCardEventParamsUI }
                .onEach { Logger.log("SubscriptionPost Click add credit card via [CreditCard] ${this@SettleButtonView}") }
                .flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly),
            subscriptionPaymentButtonEventUI = shared
                .filter { subscriptionState?.dataUI?.display?.isVisible == true }
                .mapNotNull { subscriptionState?.eventParamsUI }
                .onEach { Logger.log("SubscriptionPost Click subscribe via [PaymentIntent] ${this@SettleButtonView}") }
                .flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly)
        )
    }

    /**
     * The container becomes INVISIBLE and keeps its layout space, while the icon and progress bar
     * become GONE; the progress bar is written only when its visibility differs.
     */
    private fun applyViewState(state: VisibilityState) {
        textView.text = state.text
        container.visibility = if (state.display.isVisible) View.VISIBLE else View.INVISIBLE
        iconView.visibility = if (state.fallbackDisplay.isVisible) View.VISIBLE else View.GONE
        val progressVisibility = if (state.currentDisplay.isVisible) View.VISIBLE else View.GONE
        if (progressBar.visibility != progressVisibility) {
            progressBar.visibility = progressVisibility
        }
        textView.isClickable = state.isHidden
        textView.isEnabled = state.isEnabled
    }

    /**
     * The four views are looked up once, when the object is built, and both states start as null.
     */
    class SettleButtonViewImpl(view: View) : SettleButtonView {
        override var cardState: SubscriptionSettleCardAddUI? = null
        override var subscriptionState: SubscribeButtonUI? = null

        override val container: ViewGroup = view.findViewById(ViewIds.settleButtonContainer)
        override val textView: TextView = view.findViewById(ViewIds.settleButtonText)
        override val iconView: ImageView = view.findViewById(ViewIds.settleButtonIcon)
        override val progressBar: ProgressBar = view.findViewById(ViewIds.settleButtonProgress)
    }
}
