package com.braredor.ui.trust

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.ProfileState
import app.dialog7.DialogAction
import app.ui.roadlist.RoadItemView
import com.braredor.R
import com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationActivity
import com.braredor.start.OnScreen
import com.braredor.start.OnScreen.dialog
import com.braredor.start.OnScreen.road
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.details.firstOf
import com.braredor.ui.phoneverify.ActionPhoneVerifyActivity
import com.braredor.ui.trust.details.TrustDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rh.DetailsUserItemTrustDataUI

/** My trust details (a badge's steps) and the trust dialogs, from their link and roads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp") // every badge of the list on the screen
class TrustTest : ProgramTest() {
    @Test
    fun trustDetailsAndDialogsOpen() {
        TestSession.signIn(parent = false)
        // The trust badges link opens my trust details
        val details = OnScreen.link("trust_badges")
        assertEquals(TrustDetailsActivity::class.java, details.javaClass)
        // a badge opens on its steps; the bank account step opens the bank account form
        val app = details.application
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.init_braredor_geolocalisation_status)) }
        OnScreen.tap(app.getString(R.string.init_braredor_geolocalisation_status))
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.trust_bank_account_text)) }
        shadowOf(app).clearNextStartedActivities()
        OnScreen.tap(app.getString(R.string.trust_bank_account_text))
        assertEquals(BankAccountGenerationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the phone number step opens the phone check
        OnScreen.tap(app.getString(R.string.trust_phone_number_text))
        assertEquals(ActionPhoneVerifyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the history step goes to the home tab, where the offers are
        OnScreen.tap(app.getString(R.string.expandable_list_certification_title))
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.trust_history_count_text)) }
        OnScreen.tap(app.getString(R.string.trust_history_count_text))
        assertEquals(3, shadowOf(app).nextStartedActivity.getBundleExtra("bundle")!!.getInt("MAIN_"))
        val home = ProgramHost.start()
        // A badge's details and the trust explanation; the ID upload dialogs
        road(home, DialogAction.BadgeDetailsDialog(ProfileState.Chart(false, true)))
        assertTrue(OnScreen.texts(dialog(home, "badge")).isNotEmpty())
        road(home, DialogAction.TrustInfoTag)
        assertTrue(OnScreen.texts(dialog(home, "trust_info")).isNotEmpty())
        road(home, DialogAction.TrustDocumentUploadPendingDialogTag)
        assertTrue(OnScreen.texts(dialog(home, "document_upload_pending")).isNotEmpty())
    }

    /** Another user's badges, from the trust row of her application; a badge of hers opens its details. */
    @Test
    fun applicantsTrustRowOpensHerBadges() {
        val offers = OfferFixture(backend)
        val sybebexId = offers.postSybebex(offers.session(TestSession.signIn(parent = true)))
        val carla = offers.session(firstName = "Carla", role = "babysitter")
        val carlaId = backend.userIdOfSession(carla)!!
        synchronized(backend.store) { backend.store.charters[carlaId] = backend.store.newId() }
        val applicationId = offers.apply(carla, sybebexId)
        val screen = offers.openShowing("application/$applicationId?action=GET&sybebex_id=$sybebexId", "Carla")
        val list = screen.window.decorView.firstOf<RecyclerView>()!!
        val rows = list.adapter as ListAdapter<*, *>
        OnScreen.waitFor { rows.currentList.any { it is DetailsUserItemTrustDataUI } }
        // a tap on her trust row (scrolled into view) opens her badges
        val trustRoad = rows.currentList.filterIsInstance<DetailsUserItemTrustDataUI>().single().layoutRoad
        assertEquals(carlaId, trustRoad.userId)
        val at = rows.currentList.indexOfFirst { it is DetailsUserItemTrustDataUI }
        list.scrollToPosition(at)
        OnScreen.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        (list.findViewHolderForAdapterPosition(at) as RoadItemView).container.let { OnScreen.reveal(it); OnScreen.touch(it) }
        // she signed the charter: her chart badge shows
        val chart = screen.getString(R.string.trust_user_chart)
        OnScreen.waitFor { chart in OnScreen.texts(dialog(screen, "all_badges")) }
        // Her badge opens its details
        OnScreen.tap(chart)
        OnScreen.waitFor { OnScreen.texts(dialog(screen, "badge")).contains(screen.getString(R.string.badge_chart_title)) }
    }
}
