package com.braredor.feature.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import java.time.LocalDateTime
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.User

/** A community list and the actions on a user. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest : ProgramTest() {
    /** Animations off, as on a test device: the users' avatars spin for as long as their picture loads. */
    @Before
    fun animationsOff() = android.provider.Settings.Global.putFloat(
        RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f
    ).let { }

    private fun member(role: String, firstName: String): Int = synchronized(backend.store) {
        val user = User(backend.store.newId(), null).apply {
            this.firstName = firstName
            lastName = "Durand"
            this.role = role
            email = firstName.lowercase() + "@example.com"
            birthday = LocalDateTime.of(1995, 3, 1, 0, 0)
            cguAccepted = true
            createdAt = backend.store.now()
        }
        backend.store.users[user.id] = user
        user.id
    }

    private fun open(link: String): Activity = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Taps the row that shows [name], then, in the actions dialog it opens, the view [viewId] of the action [actionId] once it shows enabled. */
    private fun FragmentActivity.tapAction(name: String, actionId: Int, viewId: Int) {
        OnScreen.tap(name, after = 1)
        val dialog = supportFragmentManager.findFragmentByTag("community_actions") as CommunityActionsDialog
        OnScreen.waitFor { dialog.view != null }
        val action = dialog.requireView().findViewById<ViewGroup>(actionId).findViewById<View>(viewId)
        OnScreen.waitFor { action.isShown && action.isEnabled }
        OnScreen.touch(action)
    }

    /** The row (the clickable) that shows [name] stands whole in [screen]'s window. */
    private fun rowShowsWhole(screen: Activity, name: String) = OnScreen.nodes(screen.window.decorView)
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { name in it.text } == true }
        ?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
        ?.let { it.boundsInWindow.height == it.size.height.toFloat() && it.boundsInWindow.bottom <= screen.window.decorView.height } == true

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured with their fonts
    fun favoritesListOffersTheActionsOnEachUser() {
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        val second = member("babysitter", "Gina")
        synchronized(backend.store) { backend.store.favorites.getOrPut(parent) { linkedSetOf() } += listOf(babysitter, second) }
        val list = open("braredor://deeplink/community?list=favorites") as FragmentActivity
        assertEquals(CommunityListActivity::class.java, list.javaClass)
        // both rows whole on one screen
        OnScreen.waitFor { rowShowsWhole(list, "Bella") && rowShowsWhole(list, "Gina") }

        list.tapAction("Bella", res.R.id.community_actions_favorite, res.R.id.action_button)
        OnScreen.waitFor { synchronized(backend.store) { !backend.store.isFavorite(parent, babysitter) } }
    }

    /** A babysitter asks a parent of her address book to vouch for her, from the list's actions. */
    @Test
    fun babysitterAsksAParentOfHerAddressBookToBeHerGodparent() {
        val babysitter = TestSession.signIn(parent = false)
        val parent = member("parent", "Carla")
        synchronized(backend.store) { backend.store.addFriendship(babysitter, parent, "contact") }
        val list = open("braredor://deeplink/community?list=contacts") as FragmentActivity
        OnScreen.waitFor { OnScreen.shows("Carla") }

        list.tapAction("Carla", res.R.id.community_actions_irreversible, res.R.id.action_title)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.godships.any { it.godparentId == parent && it.godchildId == babysitter && it.status == "pending" } } }
    }

    /** A parent accepts the babysitter who asked him to vouch for her, from his pending godchildren; she leaves that list. */
    @Test
    fun parentAcceptsAPendingGodchild() {
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        synchronized(backend.store) { backend.store.godships += stubs.backend.Godship(parent, babysitter) }
        open("braredor://deeplink/community?list=pending_godchildren")
        OnScreen.waitFor { OnScreen.shows("Bella") }

        // the row's tick (after its cross)
        OnScreen.tap("Bella", after = 2)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.godships.single().status == "accepted" } }
        OnScreen.waitFor { !OnScreen.shows("Bella") }
        // his godchildren list now holds her, and his colleagues' list (a list of its own) holds Edith alone
        val colleague = member("parent", "Edith")
        synchronized(backend.store) { backend.store.addFriendship(parent, colleague, "company") }
        val godchildren = open("braredor://deeplink/community?list=godchildren")
        OnScreen.waitFor { OnScreen.texts(godchildren.window.decorView).any { "Bella" in it } }
        val colleagues = open("braredor://deeplink/community?list=enterprises")
        OnScreen.waitFor { OnScreen.texts(colleagues.window.decorView).any { "Edith" in it } }
        assertEquals(false, OnScreen.texts(colleagues.window.decorView).any { "Bella" in it })
    }
}
