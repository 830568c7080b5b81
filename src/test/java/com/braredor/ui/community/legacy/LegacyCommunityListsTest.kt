package com.braredor.ui.community.legacy

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.community.friend.CommunityFriendActivity
import com.braredor.ui.community.list.CommunityListFragment
import com.braredor.ui.community.referral.CommunityReferralActivity
import com.braredor.ui.community.relation.CommunityRelationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Godship

/** The legacy community lists, which nothing in the app starts, started as Android would with their own intents. */
@RunWith(RobolectricTestRunner::class)
class LegacyCommunityListsTest : ProgramTest() {
    @Test
    fun legacyListsShowTheirUsers() {
        val me = TestSession.signIn(parent = true)
        val store = backend.store
        val bella = PaymentSession.babysitter(store, "Bella")
        val gina = PaymentSession.babysitter(store, "Gina")
        synchronized(store) {
            store.addFriendship(me, bella, "contact")
            store.favorites.getOrPut(me) { linkedSetOf() } += bella
            store.godships += Godship(gina, me).apply { status = "accepted" }
        }
        val home = ProgramHost.start() as FragmentActivity
        fun opens(intent: Intent, name: String) {
            ProgramHost.start(intent.component!!.className, intent)
            OnScreen.waitFor { OnScreen.shows(name) }
        }
        opens(CommunityFriendActivity.intentForDefaultType(home), "Bella")
        opens(CommunityReferralActivity.intentForTypeE(home), "Bella")
        opens(CommunityRelationActivity.newGodparentsIntent(home, me), "Gina")
        // the legacy list fragment, hosted in the home, shows its top bar's title and counts its team (Bella)
        val list = CommunityListFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val shown = listOf(home.getString(R.string.community_home_navbar_title), home.getString(R.string.community_list_team, 1))
        OnScreen.waitFor { OnScreen.texts(list.requireView()).containsAll(shown) }
    }
}
