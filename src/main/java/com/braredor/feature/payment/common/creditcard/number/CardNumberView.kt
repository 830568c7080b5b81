/*
 * Connects a Stripe CardMultilineWidget's number, expiry and CVC fields to a
 * CreditCardNumberInputDataUI model, and exposes their text and focus changes as shared flows.
 * updateData stores each new model and passes it to render only when it differs from the stored
 * one. render sets the widget's enabled state, its visibility and the progress bar's visibility.
 * bindFlows wraps every text change in a GateKeeper together with the isLocked value read at
 * mapping time; isLocked is the state shared between rendering and the flows. CardNumberViewImpl
 * looks up the views by id and starts unlocked.
 */
package com.braredor.feature.payment.common.creditcard.number

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.TextViewCompat
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.focusChanges
import com.braredor.util.behavior.textChanges
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.view.CardMultilineWidget
import creditcard.CreditCardNumberInputDataUI
import creditcardviews.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

interface CardNumberView {

    val cardWidget: CardMultilineWidget

    val numberField: EditText

    val expiryField: EditText

    val cvcField: EditText

    val progressBar: ProgressBar

    var isLocked: Boolean

    var data: CreditCardNumberInputDataUI?

    fun render(newDataUI: CreditCardNumberInputDataUI) {
        val oldDataUI = data

        // This is true only when all four inputs changed and are now empty. For example, if the
        // number goes from "4242" to "" but expiry month was "" both before and after, the check
        // fails and nothing is cleared. With no previous data, null differs from "", so an
        // all-empty first model does clear.
        val isInputCleared = (oldDataUI?.numberInput != newDataUI.numberInput && newDataUI.numberInput.isEmpty()) &&
            (oldDataUI?.expMonthInput != newDataUI.expMonthInput && newDataUI.expMonthInput.isEmpty()) &&
            (oldDataUI?.expYearInput != newDataUI.expYearInput && newDataUI.expYearInput.isEmpty()) &&
            (oldDataUI?.cvcInput != newDataUI.cvcInput && newDataUI.cvcInput.isEmpty())
        // Every input was just emptied: clear the widget while unlocked, then lock it again
        if (isInputCleared) {
            isLocked = false
            cardWidget.clear()
            isLocked = true
        }

        cardWidget.isEnabled = newDataUI.isClickable

        // GONE rather than INVISIBLE, so a hidden widget takes up no layout space.
        cardWidget.visibility = if (newDataUI.layoutDisplay.isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        progressBar.visibility = if (newDataUI.loaderDisplay.isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun updateData(newDataUI: CreditCardNumberInputDataUI) {
        // Comparison uses equals, so an equal model skips render, but it is still stored below.
        if (data != newDataUI) render(newDataUI)

        data = newDataUI
    }


    /**
     * Each flow is shared Eagerly in scope, so collection of the field starts at once instead of
     * waiting for a subscriber. distinctUntilChanged drops a GateKeeper equal to the previous one.
     */
    fun bindFlows(scope: CoroutineScope): CommonCreditCardNumberInputEventUI {
        val numberField = this.numberField.textChanges()
            .map { GateKeeper(isLocked, it) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)
        val expiryFields = this.expiryField.textChanges()
            .map { expiryInput ->
                val expiryInputSplit = expiryInput.split("/")

                GateKeeper(
                    isLocked,
                    Pair(
                        expiryInputSplit.getOrElse(0) { "" },
                        expiryInputSplit.getOrElse(1) { "" },
                    ),
                )
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)
        val cvcField = this.cvcField.textChanges()
            .map { GateKeeper(isLocked, it) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)

        // Focus flows carry no GateKeeper, so isLocked does not affect them.
        val numberFocusField = this.numberField.focusChanges()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)
        val expiryFocusField = this.expiryField.focusChanges()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)
        val cvcFocusField = this.cvcField.focusChanges()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)

        return CommonCreditCardNumberInputEventUI(
            numberInputEventUI = numberField,
            numberHasFocusEventUI = numberFocusField,
            monthExpInputEventUI = expiryFields.map { GateKeeper(it.isUserInteraction, (it.value as Pair<*, *>).first) }.distinctUntilChanged(),
            yearExpInputEventUI = expiryFields.map { GateKeeper(it.isUserInteraction, (it.value as Pair<*, *>).second) }.distinctUntilChanged(),
            expHasFocusEventUI = expiryFocusField,
            cvcInputEventUI = cvcField,
            cvcHasFocusEventUI = cvcFocusField,
        )
    }

    class CardNumberViewImpl(view: View) : CardNumberView {

        override val cardWidget: CardMultilineWidget = view.findViewById(ViewIds.card_widget)
        val inputLayout: TextInputLayout = view.findViewById(ViewIds.text_input_layout)
        override val numberField: EditText = view.findViewById(ViewIds.card_number_field)
        override val expiryField: EditText = view.findViewById(ViewIds.expiry_field)
        override val cvcField: EditText = view.findViewById(ViewIds.cvc_field)
        override val progressBar: ProgressBar = view.findViewById(ViewIds.progress_bar)

        /**
         * render sets this back to true after any clear, so it stays locked from then on.
         */
        override var isLocked = false

        override var data: CreditCardNumberInputDataUI? = null

        init {
            // A null tint list leaves the field's compound drawables untinted.
            TextViewCompat.setCompoundDrawableTintList(numberField, null)
            cardWidget.setShouldShowPostalCode(false)

            // Asks for a new layout pass after the postal code field is hidden.
            inputLayout.requestLayout()
        }
    }
}
