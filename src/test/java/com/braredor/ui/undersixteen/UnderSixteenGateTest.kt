package com.braredor.ui.undersixteen

import android.content.Intent
import android.net.Uri
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** J13: the under-16 deep link opens its blocking screen through the launcher's StuckRouter. */
@RunWith(RobolectricTestRunner::class)
class UnderSixteenGateTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun underSixteenLinkOpensItsScreen() {
        TestSession.signIn()
        val screen = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/under_sixteen")))
        assertEquals(StuckUnderSixteenActivity::class.java, screen.javaClass)
    }
}
