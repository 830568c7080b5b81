/*
 * Shows the filter screen as a dialog fragment, plus a long-distance filter dialog that replaces
 * any earlier one tagged tag_long_distance within one back-stack transaction.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.feature.filter.FilterLongDistanceDialog
import com.braredor.ui.filter.FilterFragment
import app.navigation2.FilterNavigator

internal class FilterRouter : FilterNavigator {

    override fun showFilter(activity: FragmentActivity, requestCode: Int?) {
        val fragment = FilterFragment.newInstance()
        // A request code is stored on the fragment with no target fragment; without one, nothing
        // is set.
        if (requestCode != null) {
            fragment.setTargetFragment(null, requestCode)
        }
        fragment.show(activity.supportFragmentManager, fragment.tag)
    }

    override fun showLongDistanceFilter(activity: FragmentActivity) {
        val dialog = FilterLongDistanceDialog.newInstance()
        val tag = "tag_long_distance"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }
}
