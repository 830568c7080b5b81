package com.braredor.ui.community.list

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.main.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Godship

/** The Community tab of the home shell (its own JVM: the app's view-model factory outlives a test). */
@RunWith(RobolectricTestRunner::class)
class CommunityHomeTest : ProgramTest() {
    @Test
    fun communityTabOpensFromTheBottomBar() {
        // Animations off, as on a test device: the users' avatars spin for as long as their picture loads.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        TestSession.signIn(parent = true)
        val screen = ProgramHost.start()
        assertEquals(HomeActivity::class.java, screen.javaClass)
        // The user's tap on the Community tab of the bottom bar.
        screen.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = ViewIds.communityTab
        val until = System.currentTimeMillis() + 10_000
        while (OnScreen.texts(screen.window.decorView).none { it.contains("Community search hint") }) {
            check(System.currentTimeMillis() < until) { "no community tab: ${OnScreen.texts(screen.window.decorView)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Its cards: the list shows once each (intro, network, favorites, godparents) has its state.
        OnScreen.waitFor { OnScreen.shows("Facebook title") }
        // The intro card: the parent's title, then the description below it.
        OnScreen.waitFor { screen.findViewById<TextView>(res.R.id.intro_title)?.text?.toString() == "Home educationbbm hero family" }
        assertEquals("Home educationbbm hero desc", screen.findViewById<TextView>(res.R.id.intro_subtitle).text.toString())
        // A community thread, from its road, opens the home on this tab, not a user's profile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        OnScreen.road(screen, DialogAction.CommunityThread(5))
        val thread = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, thread.component!!.className)
        assertEquals(ViewIds.communityTab, thread.getBundleExtra("bundle")!!.getInt("MAIN_"))
    }

    /** A babysitter's tab shows the parent who vouches for her on its godparents card (the whole list on a tall screen). */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    fun babysitterSeesHerGodparentOnTheCommunityTab() {
        val screen = start(parent = false, "Carla") { me, carla ->
            backend.store.users.getValue(carla).role = "parent"
            backend.store.godships += Godship(carla, me).apply { status = "accepted" }
        }
        screen.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = ViewIds.communityTab
        OnScreen.waitFor { OnScreen.shows("1 godparent") }
        OnScreen.pass(2_000)
        // the godparents side of the card, touched where it is drawn, opens her godparents
        OnScreen.touchIn(cards(screen), res.R.id.pelsavex_layout)
        assertEquals(CommunityListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { OnScreen.shows("Carla") }
    }

    /** A parent's favourites card shows his favourite's avatar, and a touch on the card opens his favourites. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun favoritesCardOpensTheFavoritesList() {
        val screen = start(parent = true, "Bella") { me, bella -> backend.store.favorites.getOrPut(me) { linkedSetOf() } += bella }
        OnScreen.touch(screen.findViewById<View>(ViewIds.communityTab))
        // the network card's divider (parents have the enterprise section) and the favourite's avatar show
        OnScreen.waitFor { screen.findViewById<View>(res.R.id.network_details)?.let { it.isShown && it.height > 0 } == true }
        OnScreen.waitFor { screen.findViewById<ViewGroup>(res.R.id.favorite_recycler_view)?.getChildAt(0)?.let { it.isShown && it.height > 0 } == true }
        OnScreen.touchIn(cards(screen), res.R.id.favorite_action)
        assertEquals(CommunityListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { OnScreen.shows("Bella") }
    }

    /** Animations off, the user signed in (a parent or not) with [other] at the backend, as [store] joins them (me, other), then the program's start. */
    private fun start(parent: Boolean, other: String, store: (Int, Int) -> Unit): android.app.Activity {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val me = TestSession.signIn(parent = parent)
        val user = PaymentSession.babysitter(backend.store, other)
        synchronized(backend.store) { store(me, user) }
        return ProgramHost.start()
    }

    private fun cards(screen: android.app.Activity): RecyclerView =
        screen.findViewById<View>(res.R.id.community_home_root).findViewById(res.R.id.recycler_view)
}
