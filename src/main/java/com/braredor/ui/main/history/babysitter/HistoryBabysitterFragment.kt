/*
 * Hosts the babysitter history screen, which is a toolbar over a tab strip bound to a three-page
 * ViewPager of nested fragments. onCreateView inflates the layout and caches the toolbar, tab
 * strip and title view. onViewCreated then installs the toolbar, attaches BabysitterPagerAdapter
 * through the child fragment manager and binds the tabs. Scroll requests and activity results are
 * handed to child pages, and permission results go to a shared helper. The selected tab index is
 * saved and reapplied once view state is restored.
 */
package com.braredor.ui.main.history.babysitter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braredor.StringResIds
import com.braredor.ViewResIds
import com.braredor.manager.analytics.PagerProvider
import com.braredor.ui.main.history.babysitter.applications.ApplicationsBabysitterFragment
import com.braredor.ui.main.history.babysitter.confirmed.HistoryBookedFragment
import com.braredor.ui.main.history.babysitter.passed.FennozoHistoryBSFragment
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.util.getBrandColorForTheme
import com.google.android.material.tabs.TabLayout
import resources.StringIds
import resources.ViewIds
import permissions.PreferencesHelper
import page.PageHost

class HistoryBabysitterFragment : Fragment(), PageHost, PagerProvider {

    companion object {
        fun newInstance(): HistoryBabysitterFragment {
            return HistoryBabysitterFragment()
        }
    }

    private var toolbar: Toolbar? = null
    private var tabLayout: TabLayout? = null
    private var titleView: TextView? = null
    /**
     * Looked up in the current view on each read, so it is null while the fragment has no view.
     */
    private val pagerView: ViewPager? get() = view?.findViewById(ViewResIds.vpPagerId)
    override fun getPager(): ViewPager? = pagerView
    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setFragmentStatusBarColor(requireContext().getBrandColorForTheme())
    }

    private fun setupTabs() {
        // The tabs take their titles from the adapter, so this runs after setupViewPager has
        // attached it.
        tabLayout?.setupWithViewPager(pager)
    }

    private fun initToolbar() {
        // Sets the title text, then makes the cached toolbar the host activity's action bar.
        titleView?.setText(StringIds.historyBabysitterTitle)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    private fun setupViews() {
        initToolbar()
        setupViewPager()
        setupTabs()
    }

    private fun setupViewPager(): ViewPager? {
        // When the view holds no pager, nothing is attached and null is returned. The child
        // fragment manager is used because the pages live inside this fragment.
        return pager?.apply {
            adapter = BabysitterPagerAdapter(
                childFragmentManager,
                this.context.applicationContext
            )
            doAnalyticsOnPageScrolled()
        }
    }

    // Delegates the scroll to the child page currently shown
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        // Finds the child page type that matches the visible index. If that page has not been
        // added yet, or is not a PageHost, the scroll is dropped. For example, on index 1 the
        // first HistoryBookedFragment in the child list receives it.
        when (pager?.currentItem) {
            0 -> {
                childFragmentManager.fragments.firstOrNull { it is ApplicationsBabysitterFragment }
            }
            1 -> {
                childFragmentManager.fragments.firstOrNull { it is HistoryBookedFragment }
            }
            2 -> {
                childFragmentManager.fragments.firstOrNull { it is FennozoHistoryBSFragment }
            }
            else -> {
                null
            }
        }?.let {
            (it as? PageHost)?.smoothScroll(smoothScroller)
        }
    }

    /**
     * Animates to index 1, the HistoryBookedFragment page, and returns null instead of Unit when
     * there is no pager.
     */
    fun selectSecondTab(): Unit? {
        return pager?.setCurrentItem(1, true)
    }

    // Forwards the result to the first child page that handles activity results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // HistoryBookedFragment is never offered the result. If both the applications and passed
        // pages are added, only the one listed first receives it.
        childFragmentManager.fragments.firstOrNull {
            it is ApplicationsBabysitterFragment ||
                    it is FennozoHistoryBSFragment
        }?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PreferencesHelper.handlePermissionResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflater.apply {
            return inflate(StringResIds.stringResId6, container, false)?.apply {
                this@HistoryBabysitterFragment.toolbar = findViewById(ViewIds.toolBarId0)
                this@HistoryBabysitterFragment.tabLayout = findViewById(ViewIds.tabsLayoutId)
                this@HistoryBabysitterFragment.titleView = findViewById(ViewIds.titleId)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("history_bs_position", tabLayout?.selectedTabPosition ?: 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so the adapter is already attached when the saved index
        // is applied. On a first launch the bundle is null and the pager starts at 0.
        pager?.currentItem = savedInstanceState?.getInt("history_bs_position") ?: 0
    }
}
