/*
 * Feeds a pager its pages: user review at index 0, app review at 1, a blank Fragment beyond that;
 * the count is fixed at construction.
 */
package com.braredor.ui.review.rate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ReviewPagerAdapter(fm: FragmentManager, pageCount: Int) : FragmentStatePagerAdapter(fm) {
    var pageCount: Int = pageCount
        private set

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ReviewUserFragment.newInstance()
            1 -> ReviewAppFragment.create()
            else -> Fragment()
        }
    }

    override fun getCount(): Int = pageCount

    // The user review page keeps its position; every other page is recreated
    override fun getItemPosition(any: Any): Int {
        // -1 is the value of POSITION_UNCHANGED, while POSITION_NONE makes the pager rebuild the
        // page on notifyDataSetChanged.
        return when (any) {
            is ReviewUserFragment -> -1
            else -> POSITION_NONE
        }
    }

    companion object
}
