package com.braredor.ui.main

import android.os.Looper
import com.braredor.R
import com.braredor.feature.channel.list.bs.ChannelListBSFragment
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.community.list.CommunityHomeFragment
import com.braredor.ui.main.history.babysitter.HistoryBabysitterFragment
import com.braredor.ui.main.history.parent.HistoryParentFragment
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import com.braredor.ui.main.home.parent.HomeParentFragment
import com.braredor.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** J5: the launcher's home shell for a signed-in parent and babysitter, its tabs per role and the tab kept across recreation. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        System.clearProperty("braredor.remote.isVisible")
        backend.stop()
        stopKoin()
    }

    private fun HomeActivity.tabs() = findViewById<BottomNavigationView>(R.id.bottom_navigation)
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun HomeActivity.open(tab: Int) = apply {
        tabs().selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun parentTabs() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start() as HomeActivity
        assertTrue(home.shown() is HomeParentFragment)
        // the chat tab waits for the remote flag
        assertFalse(home.tabs().menu.findItem(R.id.chat_tab).isVisible)
        assertTrue(home.open(R.id.history_tab).shown() is HistoryParentFragment)
        assertTrue(home.open(R.id.settings_tab).shown() is SettingsFragment)
    }

    @Test
    fun babysitterTabsWithChat() {
        System.setProperty("braredor.remote.isVisible", "true")
        TestSession.signIn(parent = false, firstName = "Bea")
        val home = ProgramHost.start() as HomeActivity
        assertTrue(home.shown() is HomeBabysitterFragment)
        assertTrue(home.open(R.id.history_tab).shown() is HistoryBabysitterFragment)
        assertTrue(home.open(R.id.chat_tab).shown() is ChannelListBSFragment)
    }

    @Test
    fun selectedTabSurvivesRecreation() {
        TestSession.signIn(parent = true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().open(R.id.community_tab)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.community_tab, controller.get().tabs().selectedItemId)
        assertTrue(controller.get().shown() is CommunityHomeFragment)
    }
}
