package com.braredor.ui.update

import com.braredor.BSApplication
import com.braredor.R
import com.braredor.start.ProgramHost
import com.braredor.ui.clickText
import com.braredor.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * J10/J15 (J145's blocked version): the onboarding's InstalledNavigator asks the in-app updater, which
 * finds the app below the remote config's version: the forced update screen opens, once per reminder interval.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    private val backend = BackendStub.start()
    private val app = RuntimeEnvironment.getApplication() as BSApplication

    @After
    fun stop() {
        System.clearProperty("braredor.remote.versionCode")
        backend.stop()
        stopKoin()
    }

    @Test
    fun blockedVersionOpensTheUpdateScreenOncePerInterval() {
        System.setProperty("braredor.remote.versionCode", "1000000")
        val screen = ProgramHost.start()
        assertEquals(StuckUpdateActivity::class.java, screen.javaClass)
        clickText(screen, app.getString(R.string.update_card_button))
        assertEquals("market://details?id=com.braredor", shadowOf(app).nextStartedActivity.data.toString())
        // the immediate update was just asked for: the next start within the interval goes on
        assertEquals(OnboardingActivity::class.java, ProgramHost.start().javaClass)
    }
}
