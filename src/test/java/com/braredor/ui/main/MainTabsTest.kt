package com.braredor.ui.main

import android.app.Activity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager.widget.ViewPager
import com.braredor.ViewResIds
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.main.history.babysitter.HistoryBabysitterFragment
import com.braredor.ui.main.history.parent.HistoryParentFragment
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import com.braredor.ui.main.home.parent.HomeParentFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.ViewIds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home shell's tabs, each the role's own, keep their state when left and opened again, and when the shell is recreated. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ProgramTest() {
    /** Taps [tab] of the bottom bar and waits for the role's fragment of [type] to show. */
    private fun open(home: Activity, tab: Int, type: Class<*>) {
        home.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = tab
        OnScreen.waitFor { (home as HomeActivity).supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
    }

    private fun page(home: Activity) = home.findViewById<ViewPager>(ViewResIds.vpPagerId)?.currentItem

    /** Picks the history tab's [secondPage], goes home and back, then recreates the shell: the page stays. */
    private fun historyKeepsItsPage(home: Activity, history: Class<*>, homeTab: Class<*>, secondPage: String) {
        open(home, ViewIds.historyTab, history)
        OnScreen.tap(secondPage)
        OnScreen.waitFor { page(home) == 1 }
        open(home, ViewIds.homeTab, homeTab)
        open(home, ViewIds.historyTab, history)
        OnScreen.waitFor { page(home) == 1 }
        home.recreate()
        OnScreen.waitFor {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .filter { it is HomeActivity && it !== home }.singleOrNull()?.let(::page) == 1
        }
    }

    @Test
    fun parentTabsKeepTheirState() {
        TestSession.signIn(parent = true)
        historyKeepsItsPage(ProgramHost.start(), HistoryParentFragment::class.java, HomeParentFragment::class.java, "History parent failed tab")
    }

    @Test
    fun babysitterTabsKeepTheirState() {
        TestSession.signIn(parent = false)
        historyKeepsItsPage(ProgramHost.start(), HistoryBabysitterFragment::class.java, HomeBabysitterFragment::class.java,
            "Booked")
    }
}
