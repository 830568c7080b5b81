/*
 * Serves the recurrent payment screen as payment type 1, inflating its own layout and saving
 * picked pay days into the shared paymentVM. newInstance stores the page index in the arguments
 * through BundleUtils. selectPayDays saves the ids in paymentVM before it updates the selected
 * page.
 */
package com.braredor.ui.payment.recurrent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braredor.payment.LayoutRes
import com.braredor.ui.payment.PaymentFragment
import com.braredor.ui.payment.update
import com.braredor.ui.util.BundleUtils

class PaymentRecurrentFragment : PaymentFragment() {
    companion object {
        /**
         * The index goes into a fresh Bundle, which becomes the fragment's arguments before the
         * fragment is returned.
         */
        fun newInstance(index : Int): PaymentRecurrentFragment {
            val fragment = PaymentRecurrentFragment()

            val bundle = Bundle()
            BundleUtils.putIndex(bundle,index)

            fragment.arguments = bundle
            return fragment
        }
    }

    private val paymentType = 1

    /**
     * The ids are stored first, then the selected page is updated with index.
     */
    fun selectPayDays(index : Int,payDayIds : ArrayList<Int>) {
        paymentVM.setPayDayIds(payDayIds)
        paymentVM.getSelectedPage().update(index)
    }

    override fun getPaymentType(): Int {
        return paymentType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is not used. This layout is inflated instead, and
        // componentRegistry is reset before the view is returned.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(LayoutRes.fragment_payment_recurrent, container, false)
        componentRegistry.reset()
        return view
    }
}
