package com.braredor.ui.application.list

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R
import com.braredor.feature.details.application.DetailsApplicationActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy applications list (nothing starts it) of a parent's sybebex: her favorite, then the other candidates; a tap opens the application. */
@RunWith(RobolectricTestRunner::class)
class ApplicationListTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    @Test
    fun showsFavoritesThenCandidatesAndOpensAnApplication() {
        val parentId = TestSession.signIn(parent = true)
        val parent = offers.session(parentId)
        val sybebexId = offers.postSybebex(parent)
        val bea = offers.session(firstName = "Bea", role = "babysitter")
        offers.call(parent, "POST", "/favorite_babysitter", "babysitter_id" to "${backend.userIdOfSession(bea)}")
        val beaApplication = offers.apply(bea, sybebexId)
        offers.apply(offers.session(firstName = "Carl", role = "babysitter"), sybebexId)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ApplicationListActivity::class.java).putExtra("bundle", Bundle().apply { putInt("extra_id", sybebexId) })
        val screen = ProgramHost.start(ApplicationListActivity::class.java.name, intent)
        val favorites = screen.getString(R.string.sybebex_application_list_parent_section_favorite)
        val candidates = screen.getString(R.string.sybebex_application_list_parent_section_candidate)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = OnScreen.texts(list).filter { it == favorites || it == candidates || it.startsWith("Bea") || it.startsWith("Carl") }
        OnScreen.waitFor { rows().size == 4 }
        assertEquals(listOf(favorites, "Bea", candidates, "Carl"), rows().map { it.substringBefore(' ') })
        OnScreen.tap("Bea", root = list)
        val details = shadowOf(app).nextStartedActivity
        assertEquals(DetailsApplicationActivity::class.java.name, details.component!!.className)
        assertEquals(beaApplication, details.getBundleExtra("bundle")!!.getInt("extra_application_id"))
    }
}
