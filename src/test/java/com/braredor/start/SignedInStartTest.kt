package com.braredor.start

import com.braredor.ui.main.HomeActivity
import com.braredor.ui.main.home.parent.HomeParentFragment
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.braredor.manager.UserSessionManager
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher sends a signed-in user with basic data to the home shell, on her role's home tab. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest : ProgramTest() {
    @Test
    fun launcherWithSessionOpensParentHome() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start() as HomeActivity
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeParentFragment })
    }

    /** The role that the app keeps in its preferences and reads back is the babysitter's; her home opens. */
    @Test
    fun babysitterRoleReadBackFromPreferences() {
        TestSession.signIn(parent = false)
        // The role manager reads back, on its own thread, the preferences that the sign-in wrote.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("babysitter", UserSessionManager.authState?.name)
        val home = ProgramHost.start() as HomeActivity
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeBabysitterFragment })
    }
}
