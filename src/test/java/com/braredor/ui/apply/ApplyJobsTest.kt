package com.braredor.ui.apply

import android.widget.EditText
import android.widget.TextView
import com.braredor.start.ProgramTest
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.details.clickText
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.cover.ApplicationIntentPlaceItem
import com.braredor.ui.details.firstOf
import com.braredor.ui.details.dialog.DetailsDialogIds
import com.braredor.ui.details.texts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.res3.ResourceIds
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import views.ViewIds

/** J43: applying to an offer; J46, J40: the parent declines an application from its details. */
@RunWith(RobolectricTestRunner::class)
class ApplyJobsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    @Test
    fun babysitterAppliesThroughTheApplyLink() {
        TestSession.signIn(parent = false, firstName = "Bea")
        val sybebexId = offers.postSybebex(offers.session())
        val screen = offers.open("applications?action=POST&sybebex_id=$sybebexId")
        assertEquals(ApplyActivity::class.java, screen.javaClass)
        offers.waitFor { screen.findViewById<TextView>(ViewIds.saveTextView)?.hasOnClickListeners() == true }
        screen.findViewById<EditText>(ViewIds.descriptionEditText).setText("Free all evening")
        val vm = ApplyActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(screen) as com.braredor.model.viewmodel.ApplicationViewModel
        screen.findViewById<TextView>(ViewIds.saveTextView).performClick()
        offers.waitFor { backend.store.applications.isNotEmpty() }
        assertEquals("Free all evening", backend.store.applications.values.single().description)
    }

    @Test
    fun parentDeclinesAnApplicationOnceConfirmed() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val screen = offers.open("application/$applicationId?action=GET&sybebex_id=$sybebexId") as FragmentActivity
        val decline = screen.getString(ResourceIds.applicationDecline)
        offers.waitFor { screen.window.decorView.texts().contains(decline) }
        assertTrue(screen.window.decorView.clickText(decline))
        offers.waitFor { screen.supportFragmentManager.findFragmentByTag("application_decline_pa")?.view != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("application_decline_pa") as DialogFragment
        // nothing is sent before the parent confirms
        assertEquals(null, backend.store.applications.getValue(applicationId).inactiveReason)
        dialog.requireView().findViewById<TextView>(DetailsDialogIds.confirm).performClick()
        offers.waitFor { backend.store.applications.getValue(applicationId).inactiveReason != null }
        assertEquals("parent_refused", backend.store.applications.getValue(applicationId).inactiveReason)
    }

    /** J44: the parent's link to an offer's applicants lists the babysitter who applied. */
    @Test
    fun applicantsLinkListsTheBabysitters() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val screen = offers.open("applications?action=GET&sybebex_id=$sybebexId&role=PA")
        assertEquals(ApplicationIntentListActivity::class.java, screen.javaClass)
        val list = screen.window.decorView.firstOf<RecyclerView>()!!
        OnScreen.waitFor {
            (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<ApplicationIntentPlaceItem>()
                .any { it.application.applicationId == applicationId && it.application.avatarNameDataUI.nameText == "Bea ?." }
        }
    }
}
