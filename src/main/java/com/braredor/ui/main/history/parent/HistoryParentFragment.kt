/*
 * Hosts the parent history screen, a toolbar over tabs bound to a two-page ViewPager of success
 * and failed entries. Views are found and cached in onCreateView. onViewCreated then sets up the
 * toolbar, attaches ParentPagerAdapter on the child fragment manager and binds the tabs, in that
 * order. Smooth scrolls and activity results are handed to the matching child page, and permission
 * results go to a shared helper before the superclass. The selected tab survives recreation
 * through the saved instance state.
 */
package com.braredor.ui.main.history.parent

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
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.util.getBrandColorForTheme
import com.google.android.material.tabs.TabLayout
import resources.StringIds
import resources.ViewIds
import permissions.PreferencesHelper
import page.PageHost

class HistoryParentFragment : Fragment(), PageHost, PagerProvider {
    companion object {
        fun newInstance(): HistoryParentFragment {
            return HistoryParentFragment()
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
        setupAll()
        setFragmentStatusBarColor(requireContext().getBrandColorForTheme())
    }

    private fun setupTabs() {
        // Tabs take their titles from the adapter, which setupViewPager has attached by this
        // point.
        tabLayout?.setupWithViewPager(pager)
    }

    private fun initToolbar() {
        // Sets the title text and registers the toolbar as the action bar of the host activity.
        titleView?.setText(StringIds.historyParentTitle)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    private fun setupAll() {
        initToolbar()
        setupViewPager()
        setupTabs()
    }

    private fun setupViewPager(): ViewPager? {
        // Nothing is attached if the view has no pager. The adapter gets the application context,
        // which it uses only for tab titles.
        return pager?.apply {
            adapter = ParentPagerAdapter(
                childFragmentManager,
                this.context.applicationContext
            )
            doAnalyticsOnPageScrolled()
        }
    }

    // Delegates the scroll to the child page currently shown
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        // Index 0 maps to the success page and 1 to the failed page. Any other index, a page not
        // yet added, or a page that is not a PageHost leaves the scroll unhandled.
        when (pager?.currentItem) {
            0 -> {
                childFragmentManager.fragments.firstOrNull { it is HistorySuccessParentFragment }
            }
            1 -> {
                childFragmentManager.fragments.firstOrNull { it is HistoryFailedParentFragment }
            }
            else -> {
                null
            }
        }?.let {
            (it as? PageHost)?.smoothScroll(smoothScroller)
        }
    }

    // Forwards the result to the first child page that handles activity results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // At most one child receives the result: the first success or failed page in the fragment
        // manager's list. If neither is added, the result is dropped.
        childFragmentManager.fragments.firstOrNull {
            it is HistoryFailedParentFragment ||
                    it is HistorySuccessParentFragment
        }?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PreferencesHelper.handlePermissionResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflater.apply {
            return inflate(StringResIds.stringResId8, container, false)?.apply {
                this@HistoryParentFragment.toolbar = findViewById(ViewIds.toolBarId0)
                this@HistoryParentFragment.tabLayout = findViewById(ViewIds.tabsLayoutId)
                this@HistoryParentFragment.titleView = findViewById(ViewIds.titleId)

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected tab, defaulting to 0 when there is no tab strip.
        outState.putInt("history_pa_position", tabLayout?.selectedTabPosition ?: 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This is called after onViewCreated, so the pager already has its adapter. A null bundle
        // on first creation selects page 0.
        pager?.currentItem = savedInstanceState?.getInt("history_pa_position") ?: 0
    }
}
