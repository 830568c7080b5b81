/*
 * Supplies the babysitter history pager with three pages by position: 0
 * ApplicationsBabysitterFragment, 1 HistoryBookedFragment and 2 FennozoHistoryBSFragment. Each
 * position has a tab title in the same order. getCount fixes the range at three, so the else
 * branches (an empty Fragment and a null title) are reached only for positions outside 0 to 2.
 */
package com.braredor.ui.main.history.babysitter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.braredor.ui.main.history.babysitter.applications.ApplicationsBabysitterFragment
import com.braredor.ui.main.history.babysitter.confirmed.HistoryBookedFragment
import com.braredor.ui.main.history.babysitter.passed.FennozoHistoryBSFragment
import resources.StringIds

/**
 * The context is used only to resolve tab titles, and the hosting fragment passes the application
 * context.
 */
class BabysitterPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {
    companion object {}

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ApplicationsBabysitterFragment.newInstance()
            1 -> HistoryBookedFragment.newInstance()
            2 -> FennozoHistoryBSFragment.create()
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> context.getString(StringIds.historyBabysitterApplicationsTab)
            1 -> context.getString(StringIds.historyBabysitterConfirmedTab)
            2 -> context.getString(StringIds.historyBabysitterPassedTab)
            else -> null
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
