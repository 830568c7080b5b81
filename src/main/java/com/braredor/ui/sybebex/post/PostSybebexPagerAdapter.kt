/*
 * Supplies the pages of a step-by-step post flow to a view pager, picking each page's fragment
 * from its position and the current sybebexType. Positions 0 and 1 give the category and
 * start-date fragments; from position 2 on, a nested when picks the fragment for the chosen type.
 * getCount limits how far the pager asks, and getItemPosition decides which live pages
 * FragmentStatePagerAdapter keeps or drops when the data set is refreshed. sybebexType is a plain
 * property, so assigning it changes nothing on screen until the adapter is told its data changed.
 */
package com.braredor.ui.sybebex.post

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.account.SybebexType
import com.braredor.ui.sybebex.category.PostSybebexCategoryFragment
import com.braredor.ui.sybebex.enddate.PostSybebexEndDateHolidayFragment
import com.braredor.ui.sybebex.enddate.PostSybebexEndDateRecurrentFragment
import com.braredor.ui.sybebex.enddate.PostSybebexEndDateTutoringFragment
import com.braredor.ui.sybebex.info.PostSybebexInfoHolidayFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoPunctualFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoRecurrentFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoTutoringFragmentV2
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorHolidayFragment
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorPunctualFragment
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorRecurrentFragment
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorTutoringFragment
import com.braredor.ui.sybebex.startdate.PostSybebexStartDateFragment
import com.braredor.ui.sybebex.starttime.PostSybebexStartTimeFragment
import com.braredor.ui.sybebex.tag.PostSybebexTagTutoringFragment

/**
 * Page list is two shared pages followed by the pages for sybebexType. getCount and the
 * position mapping below must stay in step.
 */
class PostSybebexPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    companion object

    /**
     * Null means no type has been chosen yet, so getCount returns 2 and only the two shared pages
     * can be requested.
     */
    var sybebexType: SybebexType? = null

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            PostSybebexCategoryFragment.newInstance()
        } else if (position == 1) {
            PostSybebexStartDateFragment.newInstance()
        } else {
            when (sybebexType) {
                // Recurrent, Punctual and Holiday each fill positions 2 to 4, which matches their
                // count of 5. For example, Recurrent gives end date, then info, then
                // PostSybebexSoldeNorRecurrentFragment.
                SybebexType.Recurrent ->
                    when (position) {
                        2 ->
                            PostSybebexEndDateRecurrentFragment.newInstance()
                        3 ->
                            PostSybebexInfoRecurrentFragmentV2.newInstance()
                        4 ->
                            PostSybebexSoldeNorRecurrentFragment.newInstance()
                        else ->
                            Fragment()
                    }
                // Tutoring inserts a tag page at position 3. That pushes info to 4 and SoldeNor to
                // 5, which is why its count is 6 rather than 5.
                SybebexType.Tutoring ->
                    when (position) {
                        2 ->
                            PostSybebexEndDateTutoringFragment.newInstance()
                        3 ->
                            PostSybebexTagTutoringFragment.newInstance()
                        4 ->
                            PostSybebexInfoTutoringFragmentV2.newInstance()
                        5 ->
                            PostSybebexSoldeNorTutoringFragment.newInstance()
                        else ->
                            Fragment()
                    }
                // Punctual asks for a start time at position 2, where the other types ask for an
                // end date.
                SybebexType.Punctual ->
                    when (position) {
                        2 ->
                            PostSybebexStartTimeFragment.newInstance()
                        3 ->
                            PostSybebexInfoPunctualFragmentV2.newInstance()
                        4 ->
                            PostSybebexSoldeNorPunctualFragment.newInstance()
                        else ->
                            Fragment()
                    }
                // A position past the type's last page gets an empty Fragment. The pager only
                // reaches this if getCount and this mapping fall out of step.
                SybebexType.Holiday ->
                    when (position) {
                        2 ->
                            PostSybebexEndDateHolidayFragment.newInstance()
                        3 ->
                            PostSybebexInfoHolidayFragmentV2.newInstance()
                        4 ->
                            PostSybebexSoldeNorHolidayFragment.newInstance()
                        else ->
                            Fragment()
                    }
                else -> Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return when (sybebexType) {
            SybebexType.Recurrent, SybebexType.Punctual, SybebexType.Holiday ->
                5
            SybebexType.Tutoring ->
                6
            else ->
                2
        }
    }

    // The first two pages are shared by every type; the type-specific ones are rebuilt.
    override fun getItemPosition(any: Any): Int {
        // POSITION_NONE makes FragmentStatePagerAdapter remove the fragment and call getItem again
        // on the next notifyDataSetChanged. This is how a type change swaps in the new type's
        // pages, while the two shared pages keep their instances and state.
        return when (any) {
            is PostSybebexStartDateFragment, is PostSybebexCategoryFragment ->
                POSITION_UNCHANGED
            else ->
                POSITION_NONE
        }
    }
}
