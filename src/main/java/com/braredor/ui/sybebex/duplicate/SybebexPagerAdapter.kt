/*
 * Supplies the pages of a stepwise sybebex form to a FragmentStatePagerAdapter. Page 0 is always
 * the start-date fragment, and the later pages are end-date, info and soldenor fragments picked by
 * sybebexType. getCount and getItem both switch on that one field, so the page count and the pages
 * follow whatever type is stored when the pager queries them. getItemPosition lets the pager keep
 * the start-date page when the type changes.
 */
package com.braredor.ui.sybebex.duplicate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.account.SybebexType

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

/**
 * Pager for the duplicate-sybebex flow. Page 0 is always the start date; the remaining pages
 * depend on sybebexType, which must be set before the pager asks for its count.
 */
class SybebexPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm){
  companion object

  /**
   * Read on every getCount and getItem call. Null gives a single start-date page.
   */
  var sybebexType:SybebexType?=null

  /**
   * Example: with Recurrent, position 2 yields the recurrent info fragment. Punctual has no
   * end-date page, so its info page sits at position 1.
   */
  override fun getItem(position: Int): Fragment {
    if(position == 0) {
      return PostSybebexStartDateFragment.newInstance()
    }

    // A position past the type's last page falls to else and returns an empty Fragment rather than
    // throwing.
    return when(sybebexType) {
      SybebexType.Punctual -> when(position) {
        1 -> PostSybebexInfoPunctualFragmentV2.newInstance()
        2 -> PostSybebexSoldeNorPunctualFragment.newInstance()
        else -> Fragment()
      }
      SybebexType.Recurrent -> when(position) {
        1 -> PostSybebexEndDateRecurrentFragment.newInstance()
        2 -> PostSybebexInfoRecurrentFragmentV2.newInstance()
        3 -> PostSybebexSoldeNorRecurrentFragment.newInstance()
        else -> Fragment()
      }
      SybebexType.Holiday -> when(position) {
        1 -> PostSybebexEndDateHolidayFragment.newInstance()
        2 -> PostSybebexInfoHolidayFragmentV2.newInstance()
        3 -> PostSybebexSoldeNorHolidayFragment.newInstance()
        else -> Fragment()
      }
      SybebexType.Tutoring -> when(position) {
        1 -> PostSybebexEndDateTutoringFragment.newInstance()
        2 -> PostSybebexInfoTutoringFragmentV2.newInstance()
        3 -> PostSybebexSoldeNorTutoringFragment.newInstance()
        else -> Fragment()
      }
      // Only reached for positions above 0. getCount reports 1 for a null type, so the pager
      // normally never asks.
      null -> Fragment()
    }
  }

  /**
   * The counts match the highest case in getItem plus one: Punctual has pages 0 to 2 (3 pages),
   * and the other types have pages 0 to 3 (4 pages).
   */
  override fun getCount(): Int {
    return when(sybebexType) {
      SybebexType.Punctual -> 3
      SybebexType.Recurrent -> 4
      SybebexType.Holiday -> 4
      SybebexType.Tutoring -> 4
      null -> 1
    }
  }

  override fun getItemPosition(any: Any): Int {
    // Only the start-date and start-time pages keep their position. Every other page reports
    // POSITION_NONE, so it is rebuilt for the new type after sybebexType changes.
    return if(any !is PostSybebexStartDateFragment && any !is PostSybebexStartTimeFragment){
      POSITION_NONE
    }else{
      POSITION_UNCHANGED
    }
  }

}
