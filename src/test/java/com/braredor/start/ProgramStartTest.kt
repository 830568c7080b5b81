package com.braredor.start

import com.braredor.BSApplication
import com.braredor.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's Application sets up its graphs, and the launcher sends a user without a session to onboarding. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest : ProgramTest() {
    @Test
    fun launcherWithoutSessionOpensOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BSApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        val screen = ProgramHost.start()
        assertEquals(OnboardingActivity::class.java, screen.javaClass)
        assertTrue(OnScreen.texts(screen.window.decorView).isNotEmpty())
    }
}
