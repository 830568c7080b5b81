/*
 * Supplies the two registration pages to a view pager: advantages at position 0 and equilibrum at
 * position 1.
 */
package com.braredor.ui.enterprises.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class AdvantagesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                EnterprisesAdvantageFragment.newInstance()
            }
            1 -> {
                EnterprisesEquilibrumFragment.newInstance()
            }
            else -> throw IllegalStateException("End of adapter reach ${AdvantagesPagerAdapter::class.java.simpleName}")
        }
    }

    /**
     * Must match the branches in getItem, since any position past 1 throws.
     */
    override fun getCount(): Int = 2

    companion object
}
