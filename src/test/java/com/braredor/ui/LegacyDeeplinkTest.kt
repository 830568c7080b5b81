package com.braredor.ui

import android.net.Uri
import app.intent.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.braredor.start.ProgramHost

/** J4: the legacy path deep links that AppEntryRouter falls back to when no v2 link resolves. */
@RunWith(RobolectricTestRunner::class)
class LegacyDeeplinkTest {
    /** The manifest's Application starts Koin for each test; the next test's Application starts it again. */
    @After
    fun stopApplicationKoin() = ProgramHost.stop()

    private fun parse(link: String) = parse(Uri.parse(link))

    @Test
    fun pathsGiveTheirScreens() {
        assertEquals(Deeplink.HomeDeeplink(), parse("bbs://deeplink/home"))
        val application = parse("bbs://deeplink/babysitting/5/application/7")!!
        assertEquals(Deeplink.SybebexApplicationDeeplink(5, 7), application)
        assertEquals(5, application.secondaryId)
        assertEquals(7, application.tertiaryId)
        // the settle route keeps its query parameters
        assertEquals(
            "bbs://deeplink/subscription/settle?amount=300&payment_intent_id=12&payment_intent_client_secret=s",
            parse("bbs://deeplink/subscription/settle?amount=300&payment_intent_id=12&payment_intent_client_secret=s")!!.uri
        )
    }

    @Test
    fun unknownOrEmptyPathsGiveNone() {
        assertNull(parse("bbs://deeplink/"))
        assertNull(parse("bbs://deeplink/Home"))
        assertNull(parse("bbs://deeplink/babysitting/"))
    }
}
