/*
 * Two-tab pager whose first tab is a PaymentPAListRecurrentFragment built from the value the base
 * passes in; its second tab comes from the base adapter.
 */
package com.braredor.ui.payment.recurrent

import androidx.fragment.app.FragmentManager

class PaymentRecurrentTabsAdapter(fm: FragmentManager, pageType: Int, extra: Int?) : BasePaymentRecurrentPagerAdapter(fm, pageType, extra) {
    override fun getCount(): Int = 2

    override fun createFragment(position: Int): PaymentPAListRecurrentFragment =
        PaymentPAListRecurrentFragment.newInstance(position)
}
