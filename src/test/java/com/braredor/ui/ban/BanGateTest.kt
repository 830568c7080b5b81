package com.braredor.ui.ban

import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * J7 + J11: the launcher's first screen refreshes the signed-in user (BraredorApp's ForegroundRefreshTracker);
 * the backend answers 418 (banned): the ban is recorded and the ban screen replaces the task.
 */
@RunWith(RobolectricTestRunner::class)
class BanGateTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun bannedUserMeetsTheBanScreen() {
        val userId = TestSession.signIn()
        backend.setBanned(userId, true)
        assertEquals(StuckBanActivity::class.java, ProgramHost.start().javaClass)
        // the ban is recorded: the next launch stops at the ban screen at once
        assertEquals(StuckBanActivity::class.java, ProgramHost.start().javaClass)
    }
}
