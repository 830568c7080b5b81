package com.braredor.start

import com.braredor.ui.main.HomeActivity
import com.braredor.ui.main.home.parent.HomeParentFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** J3: the launcher sends a signed-in parent with basic data to the home shell, on the parent's home tab. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        ProgramHost.stop()
    }

    @Test
    fun launcherWithSessionOpensParentHome() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start() as HomeActivity
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeParentFragment })
    }
}
