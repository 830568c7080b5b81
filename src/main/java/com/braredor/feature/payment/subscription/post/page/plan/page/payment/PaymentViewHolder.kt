/*
 * Binds payment data into a price TextView; the interface holds the compare-and-render logic,
 * while implementations only store the last data and expose the view.
 */
package com.braredor.feature.payment.subscription.post.page.plan.page.payment

import android.view.View
import android.widget.TextView
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.PaymentData
import paymentres.R

interface PaymentViewHolder {

    fun getPaymentData(): PaymentData?

    // Re-renders only when the data differs from the last bound one.
    fun bindPaymentData(newDataUI: PaymentData) {
        if (getPaymentData() != newDataUI) {
            renderPrice(newDataUI)
        }
        // Stored even when nothing was redrawn, so the next comparison is against the latest data;
        // on the first bind the stored value is null, so the text is written.
        setPaymentData(newDataUI)
    }

    fun getPriceView(): TextView

    fun setPaymentData(paymentData: PaymentData)

    private fun renderPrice(paymentData: PaymentData) {
        getPriceView().text = paymentData.text
    }

    class PaymentViewHolderImpl(
        view: View
    ): PaymentViewHolder {
        private var paymentData: PaymentData? = null
        private val priceView: TextView = view.findViewById(R.id.textPayment)

        override fun getPaymentData(): PaymentData? {
            return paymentData
        }

        override fun getPriceView(): TextView {
            return priceView
        }

        override fun setPaymentData(newData: PaymentData) {
            paymentData = newData
        }
    }
}
