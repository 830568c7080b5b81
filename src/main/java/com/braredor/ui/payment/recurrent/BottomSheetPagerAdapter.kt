/*
 * Pager adapter with exactly one page: getCount returns 1, so the pager only asks createFragment
 * for position 0, which builds a PaymentBSListRecurrentFragment from that position.
 */
package com.braredor.ui.payment.recurrent

import androidx.fragment.app.FragmentManager

class BottomSheetPagerAdapter(fm: FragmentManager, sybebexGroupId: SybebexGroupId, paymentIntentId: PaymentIntentId?): BasePaymentRecurrentPagerAdapter(fm, sybebexGroupId, paymentIntentId) {

    override fun getCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): PaymentBSListRecurrentFragment {
        return PaymentBSListRecurrentFragment.FACTORY.newInstance(position)
    }
}
