package com.braredor.ui.trust

import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.charter.CharterPostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J89, J142: the trust charter, read and signed. */
@RunWith(RobolectricTestRunner::class)
class CharterPostTest : ProgramTest() {
    @Test
    fun charterIsSignedAfterItsPages() {
        // J89: intro, the numbered pages, a signature, then /charter/sign
        val me = TestSession.signIn(parent = false)
        val screen = OnScreen.link("charts")
        assertEquals(CharterPostActivity::class.java, screen.javaClass)
        val page = screen.window.decorView
        repeat(9) {
            OnScreen.tapButton(page)
            OnScreen.pass(1500)
        }
        OnScreen.draw(page)
        OnScreen.tapButton(page)
        OnScreen.waitFor { backend.store.charters.containsKey(me) }
        OnScreen.waitFor { screen.isFinishing }
    }
}
