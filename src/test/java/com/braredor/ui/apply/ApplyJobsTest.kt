package com.braredor.ui.apply

import android.widget.EditText
import android.widget.TextView
import com.braredor.R
import com.braredor.start.ProgramTest
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.details.firstOf
import com.braredor.ui.details.dialog.DetailsDialogIds
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res3.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import views.ViewIds

/** Applying to an offer; the parent declines or accepts an application from its details. */
@RunWith(RobolectricTestRunner::class)
class ApplyJobsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    @Test
    fun babysitterAppliesThroughTheApplyLink() {
        TestSession.signIn(parent = false, firstName = "Bea")
        val sybebexId = offers.postSybebex(offers.session())
        val screen = offers.open("applications?action=POST&sybebex_id=$sybebexId")
        assertEquals(ApplyActivity::class.java, screen.javaClass)
        OnScreen.waitFor { screen.findViewById<TextView>(ViewIds.saveTextView)?.hasOnClickListeners() == true }
        screen.findViewById<EditText>(ViewIds.descriptionEditText).setText("Free all evening")
        // she asks for a ride back: the switch's state is what the application carries
        screen.findViewById<androidx.appcompat.widget.SwitchCompat>(ViewIds.needRideBackSwitch).isChecked = true
        OnScreen.touch(screen.findViewById<TextView>(ViewIds.saveTextView))
        OnScreen.waitFor { backend.store.applications.isNotEmpty() }
        assertEquals("Free all evening", backend.store.applications.values.single().description)
        assertEquals(true, backend.store.applications.values.single().rideBack)
    }

    /** The update link opens her application with its text, and saving changes it (no second application). */
    @Test
    fun babysitterUpdatesHerApplicationThroughTheUpdateLink() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        val sybebexId = offers.postSybebex(offers.session())
        val applicationId = offers.apply(offers.session(me), sybebexId, "First text")
        val screen = offers.open("application/$applicationId?action=PUT&sybebex_id=$sybebexId")
        val description = screen.findViewById<EditText>(ViewIds.descriptionEditText)
        OnScreen.waitFor { description.text.toString() == "First text" }
        assertEquals(screen.getString(R.string.update_application), screen.findViewById<TextView>(ViewIds.saveTextView).text.toString())
        description.setText("Second text")
        OnScreen.touch(screen.findViewById<TextView>(ViewIds.saveTextView))
        OnScreen.waitFor { screen.isFinishing }
        assertEquals(listOf("Second text"), backend.store.applications.values.map { it.description })
    }

    /** The babysitter withdraws her application from her applications page, once she confirms. */
    @Test
    fun babysitterWithdrawsFromHerApplications() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        val applicationId = offers.apply(offers.session(me), offers.postSybebex(offers.session()))
        val screen = OnScreen.link("history")
        val withdraw = screen.getString(ResourceIds.activeButtonLabel)
        OnScreen.waitFor { OnScreen.shows(withdraw) }
        OnScreen.tap(withdraw)
        OnScreen.touch(OnScreen.dialog(screen, "sybebex_withdraw").findViewById<TextView>(DetailsDialogIds.confirm))
        OnScreen.waitFor { backend.store.applications.getValue(applicationId).inactiveReason == "applicant_withdrew" }
    }

    @Test
    fun parentDeclinesAnApplicationOnceConfirmed() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val link = "application/$applicationId?action=GET&sybebex_id=$sybebexId"
        val decline = RuntimeEnvironment.getApplication().getString(ResourceIds.applicationDecline)
        val screen = offers.openShowing(link, decline) as FragmentActivity
        // the application's rows show under its actions, and scrolling them reaches her text
        val rows = screen.findViewById<RecyclerView>(ids.ViewIds.applicationItemList)
        OnScreen.waitFor { rows.scrollBy(0, 60); "I can come" in OnScreen.texts(rows) }
        OnScreen.tap(decline, root = screen.window.decorView)
        OnScreen.waitFor { screen.supportFragmentManager.findFragmentByTag("application_decline_pa")?.view != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("application_decline_pa") as DialogFragment
        // nothing is sent before the parent confirms
        assertEquals(null, backend.store.applications.getValue(applicationId).inactiveReason)
        OnScreen.touch(dialog.requireView().findViewById<TextView>(DetailsDialogIds.confirm))
        OnScreen.waitFor { backend.store.applications.getValue(applicationId).inactiveReason != null }
        assertEquals("parent_refused", backend.store.applications.getValue(applicationId).inactiveReason)
    }

    /** A subscribed parent accepts; the confirmation books the application and the screen closes. */
    @Test
    fun subscribedParentAcceptsAnApplication() {
        val parentId = TestSession.signIn(parent = true)
        backend.setSubscribed(parentId, true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val accept = RuntimeEnvironment.getApplication().getString(ResourceIds.applicationAccept)
        val screen = offers.openShowing("application/$applicationId?action=GET&sybebex_id=$sybebexId", accept)
        OnScreen.tap(accept, root = screen.window.decorView)
        OnScreen.touch(OnScreen.dialog(screen, "application_accept_pa").findViewById<TextView>(DetailsDialogIds.confirm))
        OnScreen.waitFor { screen.isFinishing }
        assertEquals(true, backend.store.applications.getValue(applicationId).approvedByParent)
    }

    /** The parent's home card opens the offer's applicants, whose list shows the babysitter who applied. */
    @Test
    fun homeCardOpensTheApplicants() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val home = ProgramHost.start()
        val seeApplications = home.getString(R.string.see_applications_one, "1")
        OnScreen.waitFor { OnScreen.shows(seeApplications) }
        OnScreen.tap(seeApplications)
        // the card's road reaches the home's coordinator through the list's event flow
        OnScreen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val request = shadowOf(home).peekNextStartedActivityForResult()
        val screen = OnScreen.next()
        assertEquals(ApplicationIntentListActivity::class.java, screen.javaClass)
        OnScreen.waitFor { "Bea ?." in OnScreen.texts(screen.window.decorView) }
        // the list's answer (an application of the offer accepted) comes back to the home, which tells it
        val accepted = android.os.Bundle().apply { putInt("extra_application_accept_bsg_id", sybebexId) }
        shadowOf(home).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("bundle", accepted))
        OnScreen.waitFor { OnScreen.shows(home.getString(R.string.activity_main_bsg_accept_toast)) }
    }

    /** The parent's card tells who saw her offer, and her favorite's eye among its applicants whether she saw it: each opens its explanation. */
    @Test
    fun seenByAndFavoriteHasViewedExplainThemselves() {
        val parentId = TestSession.signIn(parent = true)
        val parent = offers.session(parentId)
        val sybebexId = offers.postSybebex(parent)
        val home = ProgramHost.start()
        val seenBy = home.getString(R.string.seen_by_count_none)
        OnScreen.waitFor { OnScreen.shows(seenBy) }
        OnScreen.touch(seenBy)
        OnScreen.dialog(home, "seen_by")
        assertTrue(OnScreen.shows(home.getString(R.string.seen_by_title)))
        // her favorite applies: the applicants list shows her with the eye that opens the other explanation
        val bea = offers.session(firstName = "Bea", role = "babysitter")
        offers.call(parent, "POST", "/favorite_babysitter", "babysitter_id" to "${backend.userIdOfSession(bea)}")
        offers.apply(bea, sybebexId)
        val screen = offers.openShowing("application_intents?action=GET&sybebex_id=$sybebexId&role=PA", "Bea ?.")
        val eye = screen.window.decorView.firstOf<RecyclerView>()!!.findViewById<android.view.View>(app.viewres.ViewIds.icon)
        check(eye.isShown && eye.width > 0 && eye.height > 0)
        OnScreen.touch(eye)
        OnScreen.dialog(screen, "favorite_has_viewed")
        assertTrue(OnScreen.shows(screen.getString(R.string.favorite_has_viewed_title)))
    }
}
