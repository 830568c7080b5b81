/*
 * Supplies pages to a fragment state pager. Page 0 comes from the subclass's createFragment, page
 * 1 is a PaymentPostSettleFragment, and any other index gets an empty Fragment. Each page the
 * pager asks for is recorded by index, so getFragment can return it later.
 */
package com.braredor.ui.payment.recurrent

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment

abstract class BasePaymentRecurrentPagerAdapter(fm: FragmentManager, private var pageType: Int, private var extra: Int?) : FragmentStatePagerAdapter(fm) {

    private val fragments = SparseArray<Fragment>()

    override fun getItem(i: Int): Fragment =
        when (i) {
            0 -> createFragment(pageType)
            1 -> PaymentPostSettleFragment.newInstance(pageType, i, extra)
            else -> Fragment()
        }.also {
            fragments.put(i, it)
        }

    /**
     * Returns null for an index that getItem has not built yet.
     */
    fun getFragment(i: Int) = fragments[i]

    abstract fun createFragment(position: Int): PaymentListRecurrentFragment

    /**
     * List fragments keep their place when the data set changes. Every other page is reported as
     * gone, so the pager rebuilds it.
     */
    override fun getItemPosition(any: Any): Int {
        return if (any is PaymentListRecurrentFragment) {
            POSITION_UNCHANGED
        } else POSITION_NONE
    }

    companion object {
        const val MAX_PAGES = 8
    }
}
