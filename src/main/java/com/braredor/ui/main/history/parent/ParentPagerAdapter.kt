/*
 * Supplies the two pages of the parent history pager by position, 0 for the success page and 1 for
 * the failed page. Tab titles follow the same order and are resolved from the given context.
 */
package com.braredor.ui.main.history.parent

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import resources.StringIds

class ParentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {
    companion object {}

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HistorySuccessParentFragment.newInstance()
            1 -> HistoryFailedParentFragment.newInstance()
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> context.getString(StringIds.historyParentSuccessTab)
            1 -> context.getString(StringIds.historyParentFailedTab)
            else -> null
        }
    }

    override fun getCount(): Int {
        // Positions are limited to 0 and 1, so the else branches only serve out-of-range calls.
        return 2
    }
}
