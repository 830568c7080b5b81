/*
 * Binds a CreditCardInputUI to card-number views found in a layout and exposes CVC container
 * clicks as a flow. bind stores the latest data and redraws only when it changed. observeEvents
 * reads that stored data when each click happens, so clicks before the first bind emit nothing.
 * CardNumberViewImpl looks up each view by id once, when it is constructed.
 */
package com.braredor.feature.payment.common.creditcard.current

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.cardBrandDrawableFromCode
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.behavior.clicks
import app.payment.creditcard3.CreditCardInputUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import views.ViewIds

interface CardNumberView {
    var data: CreditCardInputUI?

    fun bind(newDataUI: CreditCardInputUI) {
        // The check uses equals, so the first call (data still null) always renders, and repeating
        // an equal value skips the redraw.
        if (data != newDataUI) {
            render(newDataUI)
        }
        // Stored after rendering, so observeEvents maps clicks against the most recent value.
        data = newDataUI
    }


    // Emits the current card's modify road each time the CVC container is clicked.
    fun observeEvents(scope: CoroutineScope): CommonCreditCardCurrentEventUI {
        // A click is dropped when no data is bound yet or modifyRoad is null. WhileSubscribed
        // keeps the upstream click source active only while at least one collector exists.
        val cvcFlow = cvcLayout.clicks()
            .mapNotNull { data?.modifyRoad }
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.WhileSubscribed())
        return CommonCreditCardCurrentEventUI(cvcFlow)
    }

    val numberLayout: TextInputLayoutPadding
    val numberInput: AppCompatEditText
    val expiryLayout: TextInputLayoutPadding?
    val cvcInput: AppCompatEditText?
    val cvcLayout: View
    val isEditable: Boolean

    private fun render(data: CreditCardInputUI) {
        numberLayout.isEnabled = data.isClickable
        numberInput.isEnabled = data.isClickable
        val cardIcon = cardBrandDrawableFromCode(data.brandCode, numberInput.context)
        numberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, cardIcon, null)
        cvcLayout.isClickable = data.isClickable
        numberLayout.hint = data.topHintText

        listOf(numberLayout, numberInput, cvcLayout).forEach {
            // One flag drives all three views. GONE, rather than INVISIBLE, frees their space when
            // layoutDisplay is hidden.
            it.visibility = if (data.layoutDisplay.isVisible()) View.VISIBLE else View.GONE
        }

        // An empty inputText leaves the field's current text as it is rather than clearing it.
        if (data.inputText.isNotEmpty()) {
            numberInput.setText(data.inputText)
        }

        // Shown only when editable and visible. For example, isEditable false hides it even when
        // layoutDisplay is visible.
        expiryLayout?.visibility =
            if (isEditable && data.layoutDisplay.isVisible()) View.VISIBLE else View.GONE
        cvcInput?.setText(data.expirationText)
    }

    class CardNumberViewImpl(view: View, private val editable: Boolean) : CardNumberView {
        override var data: CreditCardInputUI? = null

        override val numberLayout: TextInputLayoutPadding = with(view) {
            findViewById<TextInputLayoutPadding>(ViewIds.number)
        }

        override val numberInput: AppCompatEditText = with(view) {
            findViewById<AppCompatEditText>(ViewIds.contents)
        }

        override val expiryLayout: TextInputLayoutPadding? = with(view) {
            findViewById<TextInputLayoutPadding>(ViewIds.expContainer)
        }

        override val cvcInput: AppCompatEditText? = with(view) {
            findViewById<AppCompatEditText>(ViewIds.exp)
        }

        override val cvcLayout: View = with(view) {
            findViewById<View>(ViewIds.cvcContainer)
        }

        private val progressBar: ProgressBar = with(view) {
            findViewById<ProgressBar>(ViewIds.progressBar)
        }

        override val isEditable: Boolean
            get() = editable

        /**
         * Runs after the property initializers above, so numberLayout is already resolved here.
         */
        init {
            numberLayout.initReflection()
            numberLayout.requestLayout()
        }
    }
}
