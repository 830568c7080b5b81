package com.braredor.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.manager.updater.InAppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.ui.corrupt.StuckCorruptActivity
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.update.StuckUpdateActivity
import com.braredor.ui.upkeep.StuckUpkeepActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The gates that stop the app before any session: upkeep (the remote flag, read by the
 * launcher's AppEntryRouter), forced update (a blocked version seen by the onboarding's
 * InstalledNavigator, once per reminder interval), corrupt install (StuckRouter); each screen's
 * button goes through the RouteNavigator / RoadSolver roads.
 */
@RunWith(RobolectricTestRunner::class)
class GateTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication() as BSApplication

    @After
    fun clearSettings() {
        System.clearProperty("braredor.remote.isUpkeepEnabled")
        System.clearProperty("braredor.remote.versionCode")
        System.clearProperty("braredor.remote.timestamp")
        System.clearProperty("braredor.playstore.update")
    }

    private fun storeOpened() = shadowOf(app).nextStartedActivity.let {
        it.action == Intent.ACTION_VIEW && it.data.toString() == "market://details?id=com.braredor"
    }

    @Test
    fun upkeepFlagStopsTheLauncherAndMailsSupport() {
        System.setProperty("braredor.remote.isUpkeepEnabled", "true")
        val screen = ProgramHost.start()
        assertEquals(StuckUpkeepActivity::class.java, screen.javaClass)
        assertTrue(OnScreen.texts(screen.window.decorView).contains(app.getString(R.string.upkeep_title)))
        // a mail app on the device: the contact button hands it a support mail with the report code
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.mail"; name = "org.mail.Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail)
        OnScreen.tap(app.getString(R.string.upkeep_button))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("org.mail", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("UN.-1.A."))
    }

    @Test
    fun corruptScreenReplacesTheTask() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        app.appComponent.preferenceStore.stuck.startStuckCorruptActivity(host)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val screen = ProgramHost.start(StuckCorruptActivity::class.java.name, intent)
        assertTrue(OnScreen.texts(screen.window.decorView).contains(app.getString(R.string.action_card_title)))
        OnScreen.tap(app.getString(R.string.action_card_button))
        assertTrue(storeOpened())
    }

    /** The Play Store's update service that the app was handed: its stand-in, chosen by the setting. */
    private fun playStore() = InAppUpdateManager::class.java.getDeclaredField("appUpdateManager")
        .apply { isAccessible = true }.get(app.appComponent.updaterManager) as FakeAppUpdateManager

    @Test
    fun blockedVersionOpensTheUpdateScreenOncePerInterval() {
        System.setProperty("braredor.remote.versionCode", "1000000")
        System.setProperty("braredor.playstore.update", "fake")
        val store = playStore().apply { setUpdateAvailable(2) }
        val screen = ProgramHost.start()
        assertEquals(StuckUpdateActivity::class.java, screen.javaClass)
        // The onboarding that saw the blocked version started Play's immediate update; the user takes it,
        // and once it has downloaded Play installs it
        assertTrue(store.isImmediateFlowVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        assertTrue(store.isInstallSplashScreenVisible)
        OnScreen.tap(app.getString(R.string.update_card_button))
        assertTrue(storeOpened())
        // the immediate update was just asked for: the next start within the interval goes on
        assertEquals(OnboardingActivity::class.java, ProgramHost.start().javaClass)
    }

    /** A version below the required one gets Play's flexible update; once it has downloaded, the prompt's restart installs it. */
    @Test
    fun downloadedFlexibleUpdatePromptsARestart() {
        System.setProperty("braredor.remote.timestamp", "1000000")
        System.setProperty("braredor.playstore.update", "fake")
        val store = playStore().apply { setUpdateAvailable(2) }
        assertEquals(OnboardingActivity::class.java, ProgramHost.start().javaClass)
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.update_downloaded_message)) }
        OnScreen.touch(app.getString(R.string.update_restart_action))
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
