/*
 * Shows the recurrent payment list with this fragment's own layout and a RecurrentPresenter
 * adapter that starts empty. newInstance passes the sybebex id through arguments. onCreateView
 * inflates the layout and resets resettableCache, and refreshContent sets the title on the host
 * activity.
 */
package com.braredor.ui.payment.recurrent

import layouts.Layout2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import strings.StringIds

class PaymentBSListRecurrentFragment : PaymentListRecurrentFragment() {

    companion object FACTORY {
        fun newInstance(paymentSybebexId: Int): PaymentBSListRecurrentFragment {
            val myFragment = PaymentBSListRecurrentFragment()

            val args = Bundle()
            // Arguments survive fragment recreation by the framework, and readers must use this
            // same key.
            args.putInt("payment_sybebex_id", paymentSybebexId)
            myFragment.arguments = args

            return myFragment
        }
    }

    private val presenter2: RecurrentPresenter by lazy {
        RecurrentPresenter(ArrayList())
    }

    /**
     * The title update is skipped without error when the host is absent or is not a
     * PaymentRecurrentActivity.
     */
    override fun refreshContent() {
        val title = getString(StringIds.payment_recurrent_title)
        (getActivity() as? PaymentRecurrentActivity)
                ?.updateTitle(title)
    }

    override val adapter: RecurrentPresenter
        get() = presenter2

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(Layout2.fragment_payment_bs_list_recurrent, container, false)
        resettableCache.reset()

        return view
    }
}
