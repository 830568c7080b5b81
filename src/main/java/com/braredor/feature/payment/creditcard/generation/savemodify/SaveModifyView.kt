/*
 * Binds one container, holding an icon, a progress bar and an action button, to two sources of
 * state: the save-button UI and the modify-button data. It also turns clicks on that single button
 * into save or modify events. SaveModifyViewImpl looks up its views once and hands all work to
 * SaveModifyViewBinder. The binder keeps the latest state of each kind in the view's two mutable
 * fields. Clicks are routed by reading those fields when the click happens, so the most recent
 * updateUI or updateData call decides where later clicks go.
 */
package com.braredor.feature.payment.creditcard.generation.savemodify

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.ui.VisibilityState
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import commonui.ViewIds
import app.creditcard.modify.CreditCardModifyButtonDataUI
import app.config.provider.CreditCardSaveButtonUI
import app.dialog7.DialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import paymentui.PaymentIds

interface SaveModifyView {
    val container: ViewGroup
    val iconView: ImageView
    val progressBar: ProgressBar
    val actionButton: AppCompatButton

    /**
     * Holds the last state passed in, even one that was never drawn; the click filters in
     * createEvents read these fields at click time.
     */
    var currentUI: CreditCardSaveButtonUI?
    var currentDataUI: CreditCardModifyButtonDataUI?

    fun updateData(newDataUI: CreditCardModifyButtonDataUI)
    fun updateUI(newUI: CreditCardSaveButtonUI)
    fun createEventUI(scope: CoroutineScope): CreditCardGenerationSaveModifyButtonEventUI

    class SaveModifyViewImpl(view: View) : SaveModifyView {
        override val container: ViewGroup = view.findViewById(PaymentIds.saveModifyContainer)
        override val iconView: ImageView = view.findViewById(ViewIds.icon)
        override val progressBar: ProgressBar = view.findViewById(ViewIds.progressBar)
        override val actionButton: AppCompatButton = view.findViewById(ViewIds.actionButton)

        override var currentUI: CreditCardSaveButtonUI? = null
        override var currentDataUI: CreditCardModifyButtonDataUI? = null

        override fun updateData(newDataUI: CreditCardModifyButtonDataUI) =
            SaveModifyViewBinder.applyDataUpdate(this, newDataUI)

        override fun updateUI(newUI: CreditCardSaveButtonUI) =
            SaveModifyViewBinder.applyUIUpdate(this, newUI)

        override fun createEventUI(scope: CoroutineScope): CreditCardGenerationSaveModifyButtonEventUI =
            SaveModifyViewBinder.createEvents(this, scope)
    }

    object SaveModifyViewBinder {

        fun applyDataUpdate(view: SaveModifyView, newDataUI: CreditCardModifyButtonDataUI) {
            // Redraws only when the value changed and the new state is visible. A repeated value
            // or a hidden one leaves the views as last drawn, yet the field below still takes the
            // new value.
            if (view.currentDataUI != newDataUI &&
                newDataUI.display.isVisible()
            ) {
                render(view, newDataUI)
            }
            view.currentDataUI = newDataUI
        }

        fun applyUIUpdate(view: SaveModifyView, newUI: CreditCardSaveButtonUI) {
            // Only the nested dataUI is compared, so a new save UI that differs only in
            // eventParamsUI is stored without a redraw, and the next save click emits the new
            // params.
            if (view.currentUI?.dataUI != newUI.dataUI &&
                newUI.dataUI.display.isVisible()
            ) {
                render(view, newUI.dataUI)
            }
            view.currentUI = newUI
        }

        fun createEvents(view: SaveModifyView, scope: CoroutineScope): CreditCardGenerationSaveModifyButtonEventUI {
            // One upstream click listener feeds both filtered flows below, and Eagerly starts it
            // in scope at once; with no replay, clicks made while nothing collects are lost.
            val actionClicks = view.actionButton
                .clicks()
                .flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly)

            // The same button serves both modes; each click goes to whichever mode is currently displayed.
            val saveClicks = actionClicks.filter { view.currentUI?.dataUI?.display?.isVisible() == true }
            // A save click is dropped when eventParamsUI is null.
            val configFlow: Flow<CardConfig.ConfigValue> = saveClicks.mapNotNull { view.currentUI?.eventParamsUI }

            // When both stored states are visible, a single click emits on both flows.
            val modifyClicks = actionClicks.filter { view.currentDataUI?.display?.isVisible() == true }
            val dataUIFlow: Flow<DialogAction.CreditCardModifyDialog> = modifyClicks.mapNotNull { view.currentDataUI?.modifyRoad }
            return CreditCardGenerationSaveModifyButtonEventUI(configFlow, dataUIFlow)
        }

        /**
         * Every view property is set from this one state, so the last rendered state fully decides
         * the look, whichever of the two update paths drew it.
         */
        private fun render(view: SaveModifyView, state: VisibilityState) {
            view.container.isVisible = state.display.isVisible()
            view.actionButton.text = state.text
            view.progressBar.isVisible = state.currentDisplay.isVisible()
            view.iconView.isVisible = state.fallbackDisplay.isVisible()
            view.actionButton.isClickable = state.isHidden
            view.actionButton.isEnabled = state.isEnabled
        }
    }
}
