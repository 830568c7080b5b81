package com.braredor.ui.dialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile's dialogs from the settings: logout (/user/logout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class ProfileDialogsTest : ProgramTest() {
    /** The settings' logout row, its confirm dialog, /user/logout, then the onboarding. */
    @Test
    fun logoutEndsTheSessionAndOpensTheOnboarding() {
        val userId = TestSession.signIn()
        val settings = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings"))) as FragmentActivity
        val row = settings.getString(R.string.bbsit_logout_card_title)
        OnScreen.waitFor { OnScreen.shows(row) }
        OnScreen.tap(row)
        val dialog = OnScreen.dialog(settings, "logout")
        shadowOf(settings.application).clearNextStartedActivities()
        OnScreen.tap(settings.getString(R.string.logout_confirm), root = dialog)
        OnScreen.waitFor { shadowOf(settings.application).nextStartedActivity?.component?.className == OnboardingActivity::class.java.name }
        OnScreen.waitFor { synchronized(backend.store) { userId !in backend.store.sessions.values } }
    }
}
