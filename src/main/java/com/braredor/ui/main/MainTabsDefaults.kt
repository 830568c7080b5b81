/*
 * Supplies the default tab behaviour for MainTabsController: the role and fragment each tab id
 * maps to, given whether the session is unauthenticated, and how a switch happens. A switch
 * snapshots the outgoing fragment's state into items and hides or restores the parent and
 * babysitter home views. It then seeds the new fragment with any saved state matching both tab id
 * and role, updates selectedTabId and currentFragmentRef, and replaces the fragment container.
 * setupBottomNavigationDefault installs a listener that does this on each selection, and
 * selectTabDefault drives it by setting the navigation view's selected item.
 */
package com.braredor.ui.main

import app.account.RoleType
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BottomNavigationBehavior
import com.braredor.ViewResIds
import com.braredor.feature.channel.list.bs.ChannelListBSFragment
import com.braredor.feature.channel.list.item.ChannelListPAFragment
import com.braredor.manager.UserSessionManager
import com.braredor.ui.community.list.CommunityHomeFragment
import com.braredor.ui.main.history.babysitter.HistoryBabysitterFragment
import com.braredor.ui.main.history.parent.HistoryParentFragment
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import com.braredor.ui.main.home.parent.HomeParentFragment
import com.braredor.ui.settings.SettingsFragment
import com.braredor.ui.util.applySemiboldTitles
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.removeNavItemPadding
import com.google.android.material.appbar.AppBarLayout
import app.dialog7.DialogAction
import navigation.ViewIds
import page.PageHost
import java.lang.ref.WeakReference

/**
 * Role tags saved states so a state saved under one role is not restored into the other role's
 * fragment. Home, history and chat give Parent when unauthenticated and Babysitter otherwise; all
 * other ids give Unknown. For example, history saved as Babysitter and later looked up while
 * unauthenticated yields Parent, so the restore lookup finds no match and the fragment starts
 * fresh.
 */
fun MainTabsController.roleForTabDefault(tab: Int): RoleType =
    when (tab) {
        ViewIds.homeTab ->
            if (UserSessionManager.isUnauthenticated()) RoleType.Parent
            else RoleType.Babysitter

        ViewIds.historyTab ->
            if (UserSessionManager.isUnauthenticated()) RoleType.Parent
            else RoleType.Babysitter

        ViewIds.chatTab ->
            if (UserSessionManager.isUnauthenticated()) RoleType.Parent
            else RoleType.Babysitter

        ViewIds.communityTab -> RoleType.Unknown
        ViewIds.settingsTab -> RoleType.Unknown
        else -> RoleType.Unknown
    }

/**
 * Builds a new fragment on every call. Each unauthenticated branch must stay above the plain
 * branch for the same tab, or the babysitter fragment would always win. Unknown ids give null,
 * which both switch paths treat as leaving all state as it is.
 */
fun MainTabsController.createTabFragmentDefault(tab: Int): Fragment? =
    when {
        tab == ViewIds.homeTab && UserSessionManager.isUnauthenticated() ->
            HomeParentFragment.newInstance()

        tab == ViewIds.homeTab ->
            HomeBabysitterFragment.createInstance()

        tab == ViewIds.historyTab && UserSessionManager.isUnauthenticated() ->
            HistoryParentFragment.newInstance()

        tab == ViewIds.historyTab ->
            HistoryBabysitterFragment.newInstance()

        tab == ViewIds.chatTab && UserSessionManager.isUnauthenticated() ->
            ChannelListPAFragment.newInstance(DialogAction.Tab.ChatTab)

        tab == ViewIds.chatTab ->
            ChannelListBSFragment.newInstance(DialogAction.Tab.ChatTab)

        tab == ViewIds.communityTab ->
            CommunityHomeFragment.newInstance()

        tab == ViewIds.settingsTab ->
            SettingsFragment.newInstance()

        else -> null
    }

/**
 * The casts throw if the layout params are not CoordinatorLayout params or their behavior is not a
 * BottomNavigationBehavior. The app bar is expanded, without animation, only if the shown fragment
 * still exists and has that view.
 */
fun MainTabsController.refreshLayoutDefault() {
    val params = bottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams
    (params.behavior as BottomNavigationBehavior<*>).resetTranslation(bottomNavigationView)
    currentFragmentRef?.get()?.view?.findViewById<AppBarLayout?>(appbar.ViewIds.appBarLayout)?.setExpanded(true, false)
}

fun MainTabsController.showTabDefault(
    activity: FragmentActivity,
    supportFragmentManager: FragmentManager
) {
    val pendingSelectedTabId = selectedTabId

    // Re-showing the settings tab is skipped entirely.
    if (pendingSelectedTabId == ViewIds.settingsTab) return

    // No fragment for this id means no state is touched.
    val pendingFragment = createTabFragment(pendingSelectedTabId) ?: return

    val current = currentFragmentRef?.get()

    val actualSelectedTabId = selectedTabId
    // 0 is selectedTabId's initial value and means no tab yet. isAdded guards
    // saveFragmentInstanceState, which needs a fragment attached to this manager; a fragment whose
    // replace transaction has not yet run fails this check.
    if (current != null && actualSelectedTabId != 0 && current.isAdded) {
        val savedState = supportFragmentManager.saveFragmentInstanceState(current)
        items = items.filter {
            it.tabId != actualSelectedTabId
        } + MainTabsController.TabSavedState(
            roleForTab(actualSelectedTabId),
            actualSelectedTabId,
            savedState
        )
    }

    // Leaving HomeParentFragment for another fragment records the view's visibility and hides it,
    // and arriving at HomeParentFragment from elsewhere restores the recorded value. Any other
    // pair hides the view. Since showTab builds a new instance of the current tab, re-showing the
    // parent home tab takes the last branch and hides the view.
    activity.findViewById<View?>(ViewIds.parentHomeView)?.let {
        val isFromParent = current is HomeParentFragment
        when {
            isFromParent && pendingFragment !is HomeParentFragment -> {
                parentVisibility = it.visibility
                it.visibility = View.INVISIBLE
            }

            !isFromParent && pendingFragment is HomeParentFragment -> {
                it.visibility = parentVisibility
            }

            else -> {
                it.visibility = View.INVISIBLE
            }
        }
    }

    // Same rule for the babysitter home view and babysitterVisibility; a missing view skips the
    // block.
    activity.findViewById<View?>(ViewIds.babysitterHomeView)?.let {
        val isFromBabysitter = current is HomeBabysitterFragment
        when {
            isFromBabysitter && pendingFragment !is HomeBabysitterFragment -> {
                babysitterVisibility = it.visibility
                it.visibility = View.INVISIBLE
            }

            !isFromBabysitter && pendingFragment is HomeBabysitterFragment -> {
                it.visibility = babysitterVisibility
            }

            else -> {
                it.visibility = View.INVISIBLE
            }
        }
    }

    // Role must match as well as tab id, so a state saved before the session state changed is
    // ignored.
    val pendingSavedState = items.firstOrNull {
        it.tabId == pendingSelectedTabId && it.role == roleForTab(pendingSelectedTabId)
    }
    pendingSavedState?.let {
        // The state must be set before the transaction adds the fragment; Fragment rejects it once
        // added.
        pendingFragment.setInitialSavedState(it.fragmentState)
    }

    selectedTabId = pendingSelectedTabId

    // commit() runs later, so until then this points at a fragment that is not yet added, which is
    // what the isAdded checks test for.
    currentFragmentRef = WeakReference(pendingFragment)

    supportFragmentManager.beginTransaction()
        .replace(ViewResIds.fragmentContainer, pendingFragment)
        .commit()
}

/**
 * The same snapshot step the switches perform, run on its own, so items can hold the visible tab's
 * state without a switch.
 */
fun MainTabsController.saveTabStateDefault(supportFragmentManager: FragmentManager) {
    val current = currentFragmentRef?.get()
    val actualSelectedTabId = selectedTabId
    if (current != null && actualSelectedTabId != 0 && current.isAdded) {
        val savedState = supportFragmentManager.saveFragmentInstanceState(current)
        items = items.filter {
            it.tabId != actualSelectedTabId
        } + MainTabsController.TabSavedState(
            roleForTab(actualSelectedTabId),
            actualSelectedTabId,
            savedState
        )
    }
}

fun MainTabsController.setupBottomNavigationDefault(
    currentPosition: Int?,
    activity: FragmentActivity,
    supportFragmentManager: FragmentManager,
    items: List<MainTabsController.TabSavedState>?
) {
    // Saved items are taken only when a position is also given; otherwise the existing list stays.
    if (currentPosition != null && items != null) {
        this.items = items
    }

    // Every path returns true, so the tapped item is marked selected even when no fragment is
    // built for it.
    bottomNavigationView.setOnNavigationItemSelectedListener { item ->
        val pendingSelectedTabId = item.itemId

        // Reselecting the current tab scrolls its content back to the top
        if (selectedTabId == pendingSelectedTabId) {
            // Only a resumed PageHost scrolls; other fragments ignore the reselection.
            val current = currentFragmentRef?.get()
            if (current is PageHost) {
                // TabScroller snaps to the start, so target 0 brings the first item to the top
                // edge.
                val scroller: RecyclerView.SmoothScroller = TabScroller(bottomNavigationView.context)
                scroller.targetPosition = 0
                if (current.isResumed) {
                    current.smoothScroll(scroller)
                }
            }
            return@setOnNavigationItemSelectedListener true
        }

        val pendingFragment = createTabFragment(pendingSelectedTabId)
            ?: return@setOnNavigationItemSelectedListener true

        val current = currentFragmentRef?.get()

        val actualSelectedTabId = selectedTabId
        // Same snapshot rule as in showTabDefault.
        if (current != null && actualSelectedTabId != 0 && current.isAdded) {
            val savedState = supportFragmentManager.saveFragmentInstanceState(current)
            this.items = this.items.filter {
                it.tabId != actualSelectedTabId
            } + MainTabsController.TabSavedState(
                roleForTab(actualSelectedTabId),
                actualSelectedTabId,
                savedState
            )
        }

        // Both home views are read without a null check; the hide and restore rules match
        // showTabDefault.
        val parent = activity.findViewById<View>(ViewIds.parentHomeView)
        val isFromParent = current is HomeParentFragment
        when {
            isFromParent && pendingFragment !is HomeParentFragment -> {
                parentVisibility = parent.visibility
                parent.visibility = View.INVISIBLE
            }

            !isFromParent && pendingFragment is HomeParentFragment -> {
                parent.visibility = parentVisibility
            }

            else -> {
                parent.visibility = View.INVISIBLE
            }
        }

        val babysitter = activity.findViewById<View>(ViewIds.babysitterHomeView)
        val isFromBabysitter = current is HomeBabysitterFragment
        when {
            isFromBabysitter && pendingFragment !is HomeBabysitterFragment -> {
                babysitterVisibility = babysitter.visibility
                babysitter.visibility = View.INVISIBLE
            }

            !isFromBabysitter && pendingFragment is HomeBabysitterFragment -> {
                babysitter.visibility = babysitterVisibility
            }

            else -> {
                babysitter.visibility = View.INVISIBLE
            }
        }

        // The restore lookup and the order of the last steps match showTabDefault.
        val pendingSavedState = this.items.firstOrNull {
            it.tabId == pendingSelectedTabId && it.role == roleForTab(pendingSelectedTabId)
        }
        pendingSavedState?.let {
            pendingFragment.setInitialSavedState(it.fragmentState)
        }

        selectedTabId = pendingSelectedTabId

        currentFragmentRef = WeakReference(pendingFragment)

        supportFragmentManager.beginTransaction()
            .replace(ViewResIds.fragmentContainer, pendingFragment)
            .commit()

        return@setOnNavigationItemSelectedListener true
    }
    bottomNavigationView.applySemiboldTitles()
    bottomNavigationView.removeNavItemPadding()

    // Without a restored position the home tab opens. The listener is already installed, so this
    // first selection builds the tab's fragment.
    val id = currentPosition ?: ViewIds.homeTab
    selectTab(id, supportFragmentManager)
}

/**
 * Setting selectedItemId on a known tab id sends the selection through the installed listener. A
 * null or any other id does nothing, except historySecondTab, which is mapped to the history tab.
 */
fun MainTabsController.selectTabDefault(
    tab: Int?,
    supportFragmentManager: FragmentManager
) {
    when (tab) {
        ViewIds.homeTab,
        ViewIds.communityTab,
        ViewIds.historyTab,
        ViewIds.chatTab,
        ViewIds.settingsTab -> bottomNavigationView.selectedItemId = tab
        else -> if (tab == ViewResIds.historySecondTab) {
            // Open the history tab, then switch its fragment to the second page once attached
            bottomNavigationView.selectedItemId = ViewIds.historyTab
            // The 100 ms delay gives the committed transaction time to run. If no
            // HistoryBabysitterFragment is in the manager by then, as when the unauthenticated
            // branch built HistoryParentFragment, nothing happens.
            postDelayedToHandler(100L) {
                supportFragmentManager.fragments
                    .asSequence()
                    .filterIsInstance<HistoryBabysitterFragment>()
                    .firstOrNull()
                    ?.selectSecondTab()
            }
        }
    }
}
