package com.braredor.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.intent.Deeplink
import com.braredor.R
import com.braredor.feature.payment.payment.post.PaymentPostActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.main.history.babysitter.HistoryBabysitterFragment
import com.braredor.ui.main.history.parent.HistoryParentFragment
import com.braredor.ui.review.pastBabysitting
import org.junit.Assert.assertTrue
import stubs.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy path deep links that AppEntryRouter falls back to when no v2 link resolves; a v2 link to a tab's page. */
@RunWith(RobolectricTestRunner::class)
class LegacyDeeplinkTest {
    /** The manifest's Application starts Koin for each test; the next test's Application starts it again. */
    @After
    fun stopApplicationKoin() = ProgramHost.stop()

    private fun parse(link: String) = parse(Uri.parse(link))

    // The parser alone: a plain Application, so that no program start runs (and is cut short) behind it.
    @Test
    @Config(application = Application::class)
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
    @Config(application = Application::class)
    fun unknownOrEmptyPathsGiveNone() {
        assertNull(parse("bbs://deeplink/"))
        assertNull(parse("bbs://deeplink/Home"))
        assertNull(parse("bbs://deeplink/babysitting/"))
    }

    /** From the launcher: the v2 resolver knows no "deeplink" host, the legacy parser opens the history tab. */
    @Test
    fun launcherOpensTheLinkedTab() {
        val backend = BackendStub.start()
        try {
            TestSession.signIn()
            val home = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/history"))) as HomeActivity
            assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragment_container) is HistoryParentFragment)
        } finally {
            backend.stop()
        }
    }

    /** A babysitting's payment link: the router hands the link's own uri to the payment page, which reads the babysitting back from it. */
    @Test
    fun launcherOpensThePaymentPage() {
        val backend = BackendStub.start()
        try {
            val sybebex = backend.pastBabysitting(TestSession.signIn()).second
            val page = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/babysitting/$sybebex/payment")))
            assertEquals(PaymentPostActivity::class.java, page.javaClass)
            OnScreen.waitFor { OnScreen.shows("Bob") }
        } finally {
            backend.stop()
        }
    }

    /** The booked babysittings link opens the babysitter's history tab on its booked page (the second). */
    @Test
    fun bookedLinkOpensTheBookedPage() {
        val backend = BackendStub.start()
        try {
            TestSession.signIn(parent = false)
            val home = OnScreen.link("booked_babysittings") as HomeActivity
            OnScreen.waitFor { home.supportFragmentManager.fragments.filterIsInstance<HistoryBabysitterFragment>().singleOrNull()?.pager?.currentItem == 1 }
        } finally {
            backend.stop()
        }
    }
}
