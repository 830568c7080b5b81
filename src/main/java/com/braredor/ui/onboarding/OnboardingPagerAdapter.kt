/*
 * Feeds the onboarding ViewPager. getItem turns a position into a step through pageForStep, using
 * the current profile and both flags, and then builds a new fragment for that step. getCount takes
 * its value from startIndex with the same three inputs. getIndexOf and getPageOf expose the
 * step-to-position mapping, and getItemPosition decides which live fragments keep, move or lose
 * their page after a data change.
 */
package com.braredor.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braredor.ui.community.scan.CommunityScanFragment
import com.braredor.ui.profile.ProfileBasicFragment
import com.braredor.ui.profile.ProfileDetailsFragment
import com.braredor.ui.profile.ProfilePhoneFragment
import com.braredor.ui.profile.ProfileRoleFragment
import logging.Logger
import app.model.Role

class OnboardingPagerAdapter(
    fm: FragmentManager,
    profile: Role?,
    firstFlag: Boolean,
    secondFlag: Boolean
) :
    FragmentStatePagerAdapter(fm) {

    /**
     * Mutable inputs to every mapping. Changing them shifts the count and the positions, and
     * getItemPosition reads them again on the next data change.
     */
    var profile = profile
    var firstFlag = firstFlag
    var secondFlag = secondFlag
    /**
     * Last index reported for the role and phone fragments, so that an unchanged index is answered
     * with POSITION_UNCHANGED.
     */
    private var cachedRoleIndex: Int? = null
    private var cachedPhoneIndex: Int? = null

    override fun getItem(position: Int): Fragment {
        val page = pageForStep(profile, firstFlag, secondFlag, position)
        val frag: Fragment = when (page) {
            HomePabsStep -> Fragment()
            RolePabsStep -> ProfileRoleFragment.newInstance()
            BasicPabsStep -> ProfileBasicFragment.newInstance()
            DetailsStep -> ProfileDetailsFragment.newInstance()
            SocialPabsStep -> ProfileSocialFragment.newInstance()
            PhoneEnterStep -> ProfilePhoneFragment.newInstance()
            NetworkPabsStep -> CommunityScanFragment.newInstance()
        }
        // Read only for the log line.
        val count = count
        Logger.log("[ADAPTER] frag: $frag for count:$count ($profile, $firstFlag, $secondFlag)")
        return frag
    }

    fun getIndexOf(page: OnboardingPage): Int {
        // Any exception from stepOfPage becomes -1, which getItemPosition treats as removal.
        val index = try {
            stepOfPage(profile, firstFlag, secondFlag, page)
        } catch (e: Exception) {
            -1
        }
        Logger.log("[ADAPTER] getIndexOf: $page -> $index")
        return index
    }

    fun getPageOf(position: Int): OnboardingPage {
        val page = pageForStep(profile, firstFlag, secondFlag, position)
        Logger.log("[ADAPTER] getPageOf: $position -> $page")
        return page
    }

    override fun getCount(): Int {
        return startIndex(profile, firstFlag, secondFlag)
    }

    // A changed index is reported once and cached; later calls leave the page where it is.
    override fun getItemPosition(any: Any): Int {
        // The social page is never moved or dropped, whatever the flags are.
        if (any is ProfileSocialFragment) return POSITION_UNCHANGED
        if (any is ProfileRoleFragment) {
            // The role page counts only while firstFlag is false. For example, index 1 is returned
            // and cached on the first call, and a later call that again finds 1 returns
            // POSITION_UNCHANGED.
            val key = if (!firstFlag) getIndexOf(RolePabsStep) else POSITION_NONE
            // Remove when the index is unknown or past count, or when the
            // page is absent.
            if (key == -1 || key >= count || key == POSITION_NONE) return POSITION_NONE

            return if ((null == cachedRoleIndex) || (cachedRoleIndex != key)) {
                cachedRoleIndex = key
                key
            } else {
                POSITION_UNCHANGED
            }
        }
        if (any is ProfilePhoneFragment) {
            // Mirrors the role case, but the phone page counts only while firstFlag is true.
            val key = if (firstFlag) getIndexOf(PhoneEnterStep) else POSITION_NONE
            if (key == -1 || key >= count || key == POSITION_NONE) return POSITION_NONE

            return if ((null == cachedPhoneIndex) || (cachedPhoneIndex != key)) {
                cachedPhoneIndex = key
                key
            } else {
                POSITION_UNCHANGED
            }
        }
        // Every other fragment, including the plain one made for HomePabsStep, is dropped and
        // rebuilt.
        return POSITION_NONE
    }
}
