package com.braredor.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.ban.StuckBanActivity
import com.braredor.ui.hire.HireAndroidDialog
import com.braredor.ui.undersixteen.StuckUnderSixteenActivity
import com.braredor.ui.update.StuckUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gates that a signed-in user meets from the launcher: forced update, ban (met by the foreground refresh), under-16, HTTP 402, hiring dialog. */
@RunWith(RobolectricTestRunner::class)
class SignedInGateTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        System.clearProperty("braredor.remote.isDynamicEnabled")
        System.clearProperty("braredor.remote.versionCode")
    }

    @Test
    fun bannedUserMeetsTheBanScreen() {
        val userId = TestSession.signIn()
        backend.setBanned(userId, true)
        // the launcher's first screen refreshes the user (BraredorApp's ForegroundRefreshTracker): HTTP 418
        assertEquals(StuckBanActivity::class.java, ProgramHost.start().javaClass)
        // the ban is recorded: the next launch stops at the ban screen at once
        assertEquals(StuckBanActivity::class.java, ProgramHost.start().javaClass)
    }

    @Test
    fun blockedVersionStopsTheHomeAtTheUpdateScreen() {
        TestSession.signIn()
        System.setProperty("braredor.remote.versionCode", "1000000")
        assertEquals(StuckUpdateActivity::class.java, ProgramHost.start().javaClass)
    }

    @Test
    fun underSixteenLinkOpensItsScreen() {
        TestSession.signIn()
        val screen = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/under_sixteen")))
        assertEquals(StuckUnderSixteenActivity::class.java, screen.javaClass)
    }

    /** An HTTP 402 (the admin's row asks /fake/402) opens the subscription offer, and again once that offer has shown. */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    fun paymentRequiredOpensTheSubscriptionOfferEachTime() {
        backend.setAdmin(TestSession.signIn(), true)
        val settings = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings"))).window.decorView
        val row = app.getString(R.string.review_status_label_six)
        repeat(2) {
            OnScreen.waitFor { row in OnScreen.texts(settings) }
            OnScreen.tap(row, root = settings)
            OnScreen.waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(SubscriptionPostActivity::class.java, OnScreen.next().javaClass)
        }
    }

    @Test
    fun hiringDialogShowsOnceWhenDeveloperOptionsAreOn() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        Settings.Secure.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        TestSession.signIn()
        fun hireDialog() = (ProgramHost.start() as FragmentActivity).supportFragmentManager.findFragmentByTag("hire_dialog")
        // with the remote flag off the home only clears the shown mark
        assertNull(hireDialog())
        System.setProperty("braredor.remote.isDynamicEnabled", "true")
        val dialog = hireDialog() as HireAndroidDialog
        // its button, with its word, opens the hiring page (remote config's hireInfoUrl) in the browser
        val button = dialog.requireView().findViewById<Button>(R.id.info_button)
        assertTrue(button.isShown && button.text.isNotBlank())
        shadowOf(app).clearNextStartedActivities()
        OnScreen.tap(button.text.toString(), root = dialog.requireView())
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${backend.url}/jobs/android", page.dataString)
        assertNull(hireDialog())
    }
}
