package com.braredor.feature.community

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.community.friend.CommunityFriendActivity
import com.braredor.ui.community.referral.CommunityReferralActivity
import com.braredor.ui.community.relation.CommunityRelationActivity
import com.braredor.ui.community.scan.CommunityScanActivityOld
import com.braredor.ui.community.search.CommunitySearchActivity
import com.braredor.ui.main.HomeActivity
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.Godship
import stubs.backend.User

/** J59-J63, J138: the community tab, its lists, the actions on a user, the address-book scan and the search. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** The phone's address book: one contact with one e-mail address. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            when (uri.pathSegments.first()) {
                "contacts" -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("1", "0")) }
                "data" -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Email.DATA1)).apply {
                    if (uri.pathSegments.getOrNull(1) == "emails" && args?.single() == "1") addRow(arrayOf("bella@example.com"))
                }
                else -> MatrixCursor(emptyArray())
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun member(role: String, firstName: String): Int = synchronized(backend.store) {
        val user = User(backend.store.newId(), null).apply {
            this.firstName = firstName
            lastName = "Durand"
            this.role = role
            email = firstName.lowercase() + "@example.com"
            birthday = LocalDateTime.of(1995, 3, 1, 0, 0)
            cguAccepted = true
        }
        backend.store.users[user.id] = user
        user.id
    }

    private fun open(link: String): Activity = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Hands [road] to the program's navigation from [from], then shows the activity that it starts. */
    private fun navigate(from: Activity, road: DialogAction): Activity {
        GlobalContext.get().get<RouteNavigator>().navigateRoute(from as FragmentActivity, null, road)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        return ProgramHost.start(started.component!!.className, started)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun shows(activity: Activity, text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (ProgramHost.screenTexts(activity).none { it.contains(text) }) {
            check(System.currentTimeMillis() < until) { "no '$text' on ${activity.javaClass.simpleName}: ${ProgramHost.screenTexts(activity)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun communityTabShowsTheFavorites() {
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        synchronized(backend.store) { backend.store.favorites.getOrPut(parent) { linkedSetOf() } += babysitter }
        val screen = open("braredor://deeplink/community")
        assertEquals(HomeActivity::class.java, screen.javaClass)
        shows(screen, "Bella")
    }

    @Test
    fun favoritesListOffersTheActionsOnEachUser() {
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        synchronized(backend.store) { backend.store.favorites.getOrPut(parent) { linkedSetOf() } += babysitter }
        val list = open("braredor://deeplink/community?list=favorites") as FragmentActivity
        assertEquals(CommunityListActivity::class.java, list.javaClass)
        shows(list, "Bella")

        com.braredor.start.Taps.click(list, "Bella", after = 1)
        val dialog = list.supportFragmentManager.findFragmentByTag("community_actions") as CommunityActionsDialog
        waitFor("the actions") { dialog.view != null }
        val remove = dialog.requireView().findViewById<ViewGroup>(res.R.id.community_actions_favorite).findViewById<View>(res.R.id.action_button)
        waitFor("the favorite's remove action") { remove.isShown && remove.isEnabled }
        remove.performClick()
        waitFor("the favorite removed") { synchronized(backend.store) { !backend.store.isFavorite(parent, babysitter) } }
    }

    @Test
    fun addressBookScanFindsTheContactsOnTheApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        val scan = navigate(ProgramHost.start(), DialogAction.CommunityScan)
        assertEquals(CommunityScanActivityOld::class.java, scan.javaClass)
        waitFor("the contacts uploaded") {
            synchronized(backend.store) { backend.store.friendIds(parent, "contact") == setOf(babysitter) }
        }
        shows(scan, "Bella")
    }

    @Test
    fun searchFindsUsersByName() {
        TestSession.signIn(parent = true)
        member("babysitter", "Bella")
        member("babysitter", "Zoe")
        val search = navigate(ProgramHost.start(), DialogAction.CommunitySearch("Bel", null, null))
        assertEquals(CommunitySearchActivity::class.java, search.javaClass)
        shows(search, "Bella")
        assertTrue(ProgramHost.screenTexts(search).none { it.contains("Zoe") })
    }

    @Test
    fun legacyCommunityScreensListTheirPeople() {
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        backend.addFriends(parent, babysitter, "contact")
        synchronized(backend.store) {
            backend.store.favorites.getOrPut(parent) { linkedSetOf() } += babysitter
            backend.store.godships += Godship(parent, babysitter).apply { status = "accepted" }
        }
        val home = ProgramHost.start() as FragmentActivity
        val friends = CommunityFriendActivity.intentForSecondType(home)
        val favorites = Intent(home, CommunityReferralActivity::class.java).putExtra("bundle", Bundle().apply { putInt("user_list_type", 5) })
        val godparents = CommunityRelationActivity.newGodparentsIntent(home, babysitter)
        shows(ProgramHost.start(CommunityFriendActivity::class.java.name, friends), "Bella")
        shows(ProgramHost.start(CommunityReferralActivity::class.java.name, favorites), "Bella")
        shows(ProgramHost.start(CommunityRelationActivity::class.java.name, godparents), "Alice")
    }
}
