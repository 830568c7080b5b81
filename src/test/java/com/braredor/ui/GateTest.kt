package com.braredor.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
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

/** Clicks the Compose node that shows [text] (or the clickable node around it), as a tap would. */
internal fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

/** The same in another window: a dialog's ([root] is its decor view). */
internal fun clickText(root: View, text: String) {
    var node = OnScreen.nodes(root).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    } ?: error("no \"$text\" on the screen")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [text] into the first text field of [root]'s window. */
internal fun typeText(root: View, text: String) {
    val field = OnScreen.nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until [condition] holds (the backend answers on other threads), for up to 15 s. */
internal fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    error("timed out waiting for $what")
}

/**
 * The gates that stop the app before any session: J9 upkeep (the remote flag, J145, read by the
 * launcher's AppEntryRouter), J10/J15 forced update (a blocked version seen by the onboarding's
 * InstalledNavigator, once per reminder interval), J12 corrupt install (StuckRouter); each screen's
 * button goes through the RouteNavigator / RoadSolver roads (J6).
 */
@RunWith(RobolectricTestRunner::class)
class GateTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication() as BSApplication

    @After
    fun clearSettings() {
        System.clearProperty("braredor.remote.isUpkeepEnabled")
        System.clearProperty("braredor.remote.versionCode")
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
        clickText(screen, app.getString(R.string.upkeep_button))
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
        clickText(screen, app.getString(R.string.action_card_button))
        assertTrue(storeOpened())
    }

    @Test
    fun blockedVersionOpensTheUpdateScreenOncePerInterval() {
        System.setProperty("braredor.remote.versionCode", "1000000")
        val screen = ProgramHost.start()
        assertEquals(StuckUpdateActivity::class.java, screen.javaClass)
        clickText(screen, app.getString(R.string.update_card_button))
        assertTrue(storeOpened())
        // the immediate update was just asked for: the next start within the interval goes on
        assertEquals(OnboardingActivity::class.java, ProgramHost.start().javaClass)
    }
}
