package com.braredor.kmm.data

import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import app.res3.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The application data through the cache-then-network pipeline, from the app's screens. */
@RunWith(RobolectricTestRunner::class)
class ApplicationDataTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    /** An application reopened while the backend is unreachable shows what the database cached. */
    @Test
    fun unreachableBackendShowsTheCachedApplication() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val link = "application/$applicationId?action=GET&sybebex_id=$sybebexId"
        offers.openShowing(link, "Bea").finish()
        backend.stop()
        offers.openShowing(link, "Bea")
    }

    /** A section's next page asks after its last item and comes below the first page. */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    fun nextPageOfASectionFollowsTheFirst() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        // Six applications to confirm (the page holds five), priced 11 to 16 euros an hour.
        val ids = (1..6).map { offers.apply(offers.session(me), offers.postSybebex(offers.session(), price = 1000 + it * 100)) }
        synchronized(backend.store) {
            ids.forEach { backend.store.applications.getValue(it).apply { needConfirm = true; inactiveReason = "applicant_need_to_confirm" } }
        }
        val screen = OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows("€12") }
        OnScreen.tap(screen.getString(ResourceIds.applicationsSectionCount, "1"))
        OnScreen.waitFor { OnScreen.shows("€11") }
        assertEquals((11..16).map { "Price per hour: €$it" }, OnScreen.texts().filter { it.startsWith("Price per hour") }.sorted())
    }
}
