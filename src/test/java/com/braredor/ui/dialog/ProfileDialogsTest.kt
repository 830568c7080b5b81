package com.braredor.ui.dialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.clickText
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** The profile's dialogs from the settings: J71 logout (J19's /user/logout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class ProfileDialogsTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        ProgramHost.stop()
    }

    /** J71: the settings' logout row, its confirm dialog, /user/logout, then the onboarding. */
    @Test
    fun logoutEndsTheSessionAndOpensTheOnboarding() {
        val userId = TestSession.signIn()
        val settings = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings"))) as FragmentActivity
        val row = settings.getString(R.string.bbsit_logout_card_title)
        waitUntil("the logout row") { row in ProgramHost.screenTexts(settings) }
        clickText(settings, row)
        val dialog = (settings.supportFragmentManager.findFragmentByTag("logout") as DialogFragment).dialog!!.window!!.decorView
        shadowOf(settings.application).clearNextStartedActivities()
        clickText(dialog, settings.getString(R.string.logout_confirm))
        waitUntil("the onboarding") { shadowOf(settings.application).nextStartedActivity?.component?.className == OnboardingActivity::class.java.name }
        waitUntil("the backend to end the session") { synchronized(backend.store) { userId !in backend.store.sessions.values } }
    }
}
