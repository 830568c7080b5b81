package com.braredor.ui.trust

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.charter.CharterPostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trust charter, read and signed; the legacy charter pager. */
@RunWith(RobolectricTestRunner::class)
class CharterPostTest : ProgramTest() {
    @Test
    fun charterIsSignedAfterItsPages() {
        // The numbered pages, a signature, then /charter/sign
        val me = TestSession.signIn(parent = false)
        val screen = OnScreen.link("charts")
        assertEquals(CharterPostActivity::class.java, screen.javaClass)
        val page = screen.window.decorView
        // Each page's button comes before the top bar's icon: the intro, the eight numbered pages, then the signature;
        // the intro's, touched where it shows, brings in the first numbered page
        val intro = OnScreen.texts(page)
        val start = OnScreen.nodes(page).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.let { it[it.size - 2] }.boundsInRoot.center
        OnScreen.touch(OnScreen.views(page).first { it is ViewRootForTest }, start.x, start.y)
        OnScreen.waitFor { OnScreen.texts(page) != intro }
        OnScreen.pass(1500)
        repeat(8) {
            OnScreen.tapButton(page, 1)
            OnScreen.pass(1500)
        }
        OnScreen.draw(page)
        OnScreen.tapButton(page, 1)
        OnScreen.waitFor { backend.store.charters.containsKey(me) }
        OnScreen.waitFor { screen.isFinishing }
        // The legacy charter pager (nothing in the program starts it) opens on its first page
        val legacy = ProgramHost.start("com.braredor.ui.trust.chart.PostChartActivity")
        OnScreen.waitFor { OnScreen.texts(legacy.window.decorView).isNotEmpty() }
    }
}
