package com.braredor.ui.details

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import com.braredor.feature.details.application.DetailsApplicationActivity
import com.braredor.R
import com.braredor.feature.details.user.DetailsUserActivity
import com.braredor.feature.review.list.ReviewListActivity
import com.braredor.kmm.feature.picture.list.ListItem
import com.braredor.kmm.feature.picture.list.PictureListViewModel
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.map.DestinationActivity
import com.braredor.ui.util.getRoad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Godship
import stubs.backend.Picture
import stubs.backend.Review

/** The details screens, opened by the app's deep links as a notification opens them. */
@RunWith(RobolectricTestRunner::class)
class DetailsJobsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    @Test
    fun sybebexLinkOpensItsDetails() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        // the items of the offer, down to its parent's profile
        val screen = offers.openShowing("sybebex/$sybebexId?action=GET", "Alice Martin")
        assertEquals(DetailsSybebexActivity::class.java, screen.javaClass)
        // The address row (under the cover) opens the place on the map
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        OnScreen.waitFor { rows.scrollBy(0, 60); "1 Rue de Rivoli, Paris" in OnScreen.texts(rows) }
        OnScreen.touch("1 Rue de Rivoli, Paris")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DestinationActivity::class.java.name, started.component!!.className)
        val map = Robolectric.buildActivity(DestinationActivity::class.java, started).setup().get()
        assertFalse(map.isFinishing)
    }

    /** A parent's recurrent offer shows its week days with their times. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun recurrentOfferShowsItsWeekDays() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId), weekDays = "1:0900_1730")
        val screen = offers.openShowing("sybebex/$sybebexId?action=GET", "Alice Martin")
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val tuesday = listOf(screen.getString(R.string.tuesday), "09h00", "17h30")
        OnScreen.waitFor { rows.scrollBy(0, 60); OnScreen.texts(rows).containsAll(tuesday) }
        assertFalse(screen.getString(R.string.monday) in OnScreen.texts(rows))
    }

    @Test
    fun applicationLinkOpensItAndContactAsksForASubscription() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val applicationId = offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebexId)
        val screen = offers.openShowing("application/$applicationId?action=GET&sybebex_id=$sybebexId", "Bea")
        assertEquals(DetailsApplicationActivity::class.java, screen.javaClass)
        // without a subscription, the contact item opens the subscription offer, not the chat
        screen.window.decorView.firstOf<Toolbar>()!!.menu.performIdentifierAction(h5.ViewIds.itemContact, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(started.component!!.className.contains("Subscription"))
    }

    @Test
    fun userLinkOpensTheProfile() {
        TestSession.signIn(parent = true)
        val babysitter = offers.session(firstName = "Bea", role = "babysitter")
        val userId = backend.userIdOfSession(babysitter)!!
        // her description is one of her trust steps: her profile shows it (a trust row would have no view type)
        synchronized(backend.store) { backend.store.users[userId]!!.description = "Bea's description" }
        val screen = offers.openShowing("user/$userId?action=GET", "Bea")
        assertEquals(DetailsUserActivity::class.java, screen.javaClass)
        OnScreen.waitFor { OnScreen.shows("Bea's description") }
        // the profile's rows under the bar (its reviews summary), and the parent's favorite action on the babysitter, whose row then turns to its remove action
        OnScreen.waitFor { OnScreen.shows(screen.getString(R.string.rating_empty)) }
        OnScreen.tap(screen.getString(R.string.string_user_primary_action))
        OnScreen.waitFor { backend.store.favorites.values.any { userId in it } }
        // the added favorite comes back to the row, which now offers to remove her
        OnScreen.waitFor { OnScreen.shows(screen.getString(R.string.string_user_secondary_config)) }
    }

    /** From her profile: a tap on a babysitter's photos opens the photo list, which reads her pictures again by her id. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun profilePhotosOpenHerPhotoList() {
        TestSession.signIn(parent = true)
        val babysitterId = backend.userIdOfSession(offers.session(firstName = "Bea", role = "babysitter"))!!
        fun addPicture() = synchronized(backend.store) {
            val id = backend.store.newId()
            Picture(id, babysitterId, "${backend.url}/pictures/$id", byteArrayOf(1)).also { backend.store.pictures[id] = it }
        }
        repeat(2) { addPicture() }
        val profile = offers.openShowing("user/$babysitterId?action=GET", "Bea")
        val rows = profile.findViewById<RecyclerView>(R.id.details_recycler_view)
        OnScreen.waitFor { rows.scrollBy(0, 100); rows.findViewById<View>(R.id.picture_pair_left)?.isShown == true }
        // the picture row stands whole in the list with the next row under it
        val row = rows.findContainingViewHolder(rows.findViewById(R.id.picture_pair_left))!!
        OnScreen.reveal(row.itemView)
        val whole = Rect().let { row.itemView.getGlobalVisibleRect(it) && it.height() == row.itemView.height }
        assertTrue(whole && rows.findViewHolderForAdapterPosition(row.bindingAdapterPosition + 1)?.itemView?.getGlobalVisibleRect(Rect()) == true)
        // a third picture since her profile was read: the list shows what the backend holds now
        val third = addPicture()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        OnScreen.touchIn(rows, R.id.picture_pair_left)
        val list = OnScreen.next() as FragmentActivity
        val model = list.viewModelStore.let { store -> store.keys().mapNotNull { store[it] }.filterIsInstance<PictureListViewModel>().single() }
        val road = list.intent.getBundleExtra("bundle")!!.getRoad() as DialogAction.PictureList
        OnScreen.waitFor { model.observeRoad(PictureListViewModel.RoadInput(road)).contentState.value?.items?.any { (it as? ListItem.Picture)?.pictureId == third.id } == true }
    }

    /** The applicant's row of an application opens her profile, whose reviews summary opens her reviews. */
    @Test
    fun applicantsRowOpensHerProfileAndItsReviews() {
        val parentId = TestSession.signIn(parent = true)
        val sybebexId = offers.postSybebex(offers.session(parentId))
        val babysitter = offers.session(firstName = "Bea", role = "babysitter")
        val babysitterId = backend.userIdOfSession(babysitter)!!
        val applicationId = offers.apply(babysitter, sybebexId)
        val author = backend.userIdOfSession(offers.session(firstName = "Carol"))!!
        synchronized(backend.store) {
            val id = backend.store.newId()
            backend.store.reviews[id] = Review(id, author, babysitterId, sybebexId, 4.5, "Calm and kind", null, backend.store.now())
            backend.store.godships += Godship(author, babysitterId).apply { status = "accepted" }
        }
        val application = offers.openShowing("application/$applicationId?action=GET&sybebex_id=$sybebexId", "Bea")
        // the top bar names her before the list's row does
        OnScreen.waitFor { application.window.decorView.firstOf<RecyclerView>()?.let { rows -> OnScreen.texts(rows).any { it.contains("Bea") } } == true }
        OnScreen.tap("Bea", root = application.window.decorView.firstOf<RecyclerView>())
        val profile = OnScreen.next()
        assertEquals(DetailsUserActivity::class.java, profile.javaClass)
        // her reviews summary: the average of her scores, and the link to the reviews
        OnScreen.waitFor { OnScreen.shows("4.5") }
        OnScreen.tap(profile.getString(R.string.details_rating_show))
        val reviews = OnScreen.next()
        assertEquals(ReviewListActivity::class.java, reviews.javaClass)
        OnScreen.waitFor { OnScreen.texts(reviews.window.decorView).let { "Carol" in it.joinToString() && "Calm and kind" in it.joinToString() } }
        // further down her profile: her godparent's row, and the report row (she is not the signed-in parent)
        val rows = profile.findViewById<RecyclerView>(R.id.details_recycler_view)
        val seen = mutableSetOf<String>()
        val wanted = listOf(profile.getString(R.string.relation_title_singular), profile.getString(R.string.abuse_text))
        OnScreen.waitFor { rows.scrollBy(0, 100); seen += OnScreen.texts(rows); seen.containsAll(wanted) }
    }

    /** The babysitter's apply footer (the action of the offer's state alone), and the identity gate (KYC force) that her apply meets first. */
    @Test
    fun babysittersApplyMeetsTheIdentityGate() {
        TestSession.signIn(parent = false, firstName = "Bea")
        val sybebexId = offers.postSybebex(offers.session())
        val screen = offers.open("sybebex/$sybebexId?action=GET") as androidx.fragment.app.FragmentActivity
        val apply = screen.getString(com.braredor.R.string.start_label)
        OnScreen.waitFor { OnScreen.shows(apply) }
        // none of the labels of the other states (deleted, booked, full, inactive, withdraw)
        val others = listOf(R.string.note_label, R.string.end_label, R.string.cancel_label, R.string.confirm_label, R.string.completed_label)
        assertTrue(others.none { OnScreen.shows(screen.getString(it)) })
        OnScreen.tap(apply)
        OnScreen.dialog(screen, "kyc_force")
    }

    /** Once she has applied, her footer offers to withdraw (not to apply again), and withdrawing sends it and closes the screen. */
    @Test
    fun babysitterWhoAppliedWithdrawsFromTheDetails() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        val sybebexId = offers.postSybebex(offers.session())
        val applicationId = offers.apply(offers.session(me), sybebexId)
        val screen = offers.open("sybebex/$sybebexId?action=GET")
        val withdraw = screen.getString(R.string.completed_label)
        OnScreen.waitFor { OnScreen.shows(withdraw) }
        assertFalse(OnScreen.shows(screen.getString(R.string.start_label)))
        OnScreen.tap(withdraw)
        OnScreen.waitFor { backend.store.applications.getValue(applicationId).inactiveReason == "applicant_withdrew" }
        // the withdrawn application comes back as the screen's result, and the screen closes
        OnScreen.waitFor { screen.isFinishing }
    }

    /** The babysitter's footer hides an offer, and declines the one whose parent counts her among his favorites. */
    @Test
    fun babysittersFooterHidesAndDeclines() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        val other = offers.postSybebex(offers.session())
        val fan = offers.session(firstName = "Carl")
        offers.call(fan, "POST", "/favorite_babysitter", "babysitter_id" to "$me")
        val sent = offers.postSybebex(fan)
        for ((sybebexId, label, button) in listOf(Triple(other, R.string.refund_label, R.id.subtitle_button), Triple(sent, R.string.day_label, R.id.title_button))) {
            val screen = offers.open("sybebex/$sybebexId?action=GET")
            OnScreen.waitFor { OnScreen.texts(screen.window.decorView).contains(screen.getString(label)) }
            OnScreen.touch(screen.findViewById(button))
        }
        OnScreen.waitFor { me in backend.store.sybebexes.getValue(other).hiddenFor }
        OnScreen.waitFor { backend.store.intents.values.any { it.sybebexId == sent && it.babysitterId == me && it.declined } }
    }
}
