package com.braredor.ui.community.list

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.ViewIds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The community tab's Facebook network button links the signed-in user's Facebook account (/user/facebook/connect). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class FacebookConnectTest : ProgramTest() {
    @Test
    fun facebookButtonLinksTheAccount() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start()
        home.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = ViewIds.communityTab
        OnScreen.waitFor { OnScreen.shows("Community search hint") }
        // The network card's Facebook section (its title takes the tap, as its button does) while no account is linked.
        OnScreen.waitFor { OnScreen.shows("Facebook title") }
        OnScreen.touch("Facebook title")

        // Facebook's login screen answers with a token for the permissions that the app asked for.
        val login = shadowOf(home).nextStartedActivityForResult
        val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken("fb-link-alice", request.applicationId, "10002", request.permissions, null, null, null, null, null, null)
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        OnScreen.waitFor { synchronized(backend.store) { backend.store.users[me]?.facebookId == "fb-link-alice" } }
    }
}
