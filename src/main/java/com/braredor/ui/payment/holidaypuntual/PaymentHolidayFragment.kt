/*
 * Shows the payment form for holiday sybebexes, which has only the cash section. onCreateView
 * inflates the layout and resets the component registry. onViewCreated then binds the cash
 * component, which is built lazily from the fragment's view and so can be read only after
 * onCreateView has returned.
 */
package com.braredor.ui.payment.holidaypuntual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.braredor.payment.R
import com.braredor.ui.payment.PaymentFragment
import com.braredor.ui.payment.component.PaymentCashComponent
import com.braredor.util.delegate.viewDelegate

class PaymentHolidayFragment : PaymentFragment() {

    private val cashComponent: PaymentCashComponent by viewDelegate(componentRegistry) { PaymentCashComponent.Impl(this.view!!) }

    override val position: Int = 0

    companion object {
        fun create() = PaymentHolidayFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_payment_holiday, container, false)
        componentRegistry.reset()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The visibility LiveData comes from the view model's price, total, cash amount, method
        // and commission, and the same instance is passed into bind.
        val marqueArePriceVisible: LiveData<Boolean> = cashComponent.priceVisibility(paymentVM.price, paymentVM.totalPrice, paymentVM.cashAmount, paymentVM.paymentMethod, paymentVM.commission)
        cashComponent.bind(
            paymentVM.cashAmount,
            marqueArePriceVisible,
            paymentVM.fees,
            paymentVM.tip,
            this,
            refreshTrigger,
            paymentVM.paymentMethod
        )
    }
}
