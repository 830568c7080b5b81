/*
 * Shows a payment fee line in one TextView and lets an error message from the button state take
 * over that same view. bind compares incoming values with the copies kept in dataUI and buttonUI,
 * redraws only on a change, and then stores the new values. StatusViewHolder supplies the view and
 * a null starting state, so the first bind always draws.
 */
package app.price

import android.view.View
import android.widget.TextView
import layouts.ViewIds
import androidx.core.content.ContextCompat
import app.payment.settle.PaymentPostSettleButtonUI
import com.braredor.kmm.ui.isVisible
import resources.ColorRes2
import payment.fee.PaymentPostSettleFeeDataUI as PaymentPostSettleFeeData

interface StatusView {

    val textView: TextView

    var dataUI: PaymentPostSettleFeeData?

    var buttonUI: PaymentPostSettleButtonUI?

    fun bind(
        newDataUI: PaymentPostSettleFeeData,
        newButtonUI: PaymentPostSettleButtonUI
    ) {
        // Of the button state, only errorDisplay is compared, so a change to other button fields
        // alone causes no redraw.
        if (dataUI != newDataUI || buttonUI?.errorDisplay != newButtonUI.errorDisplay) {
            applyUi(newDataUI, newButtonUI)
        }
        dataUI = newDataUI
        buttonUI = newButtonUI
    }

    private fun applyUi(
        dataUI: PaymentPostSettleFeeData,
        buttonUI: PaymentPostSettleButtonUI
    ) {
        textView.apply {
            // INVISIBLE rather than GONE keeps the view's space in the layout while the fee is
            // hidden.
            visibility = if (dataUI.feeTextDisplay.isVisible())
                View.VISIBLE
            else
                View.INVISIBLE
            text = dataUI.feeText
            setTextColor(ContextCompat.getColor(context, design.ColorRes2.primaryTextColor))
        }

        // Runs after the fee setup, so it overrides text, colour and visibility, and the error
        // shows even when the fee text is hidden.
        if (buttonUI.errorDisplay.isVisible()) {
            textView.apply {
                visibility = View.VISIBLE
                text = buttonUI.errorUI.text
                setTextColor(ContextCompat.getColor(context, ColorRes2.errorText))
            }
        }
    }

    class StatusViewHolder(view: View) : StatusView {

        override val textView: TextView = view.findViewById(ViewIds.feeText)

        override var dataUI: PaymentPostSettleFeeData? = null

        override var buttonUI: PaymentPostSettleButtonUI? = null
    }
}
