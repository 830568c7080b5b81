package com.braredor.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import com.braredor.ui.ban.StuckBanActivity
import com.braredor.ui.corrupt.StuckCorruptActivity
import com.braredor.ui.hire.HireAndroidDialog
import com.braredor.ui.undersixteen.StuckUnderSixteenActivity
import com.braredor.ui.upkeep.StuckUpkeepActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Clicks the Compose node that shows [text] (or the clickable node around it), as a tap would. */
internal fun clickText(activity: Activity, text: String) {
    val roots = mutableListOf<SemanticsNode>()
    fun visit(view: View) {
        if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
    visit(activity.window.decorView)
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    var node = roots.firstNotNullOfOrNull { find(it) } ?: error("no \"$text\" on ${activity.javaClass.simpleName}")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The gates: J9 upkeep (the remote flag, J145, read by the launcher's AppEntryRouter), J12 corrupt
 * install (StuckRouter), J11 ban (HTTP 418 met by the foreground refresh, J7, then the launcher),
 * J13 under-16 (deep link), J16 hiring dialog; the screens' buttons go through the RouteNavigator /
 * RoadSolver roads (J6).
 */
@RunWith(RobolectricTestRunner::class)
class GateTest {
    private val backend = BackendStub.start()
    private val app = RuntimeEnvironment.getApplication() as BSApplication

    @After
    fun stop() {
        System.clearProperty("braredor.remote.isUpkeepEnabled")
        System.clearProperty("braredor.remote.versionCode")
        System.clearProperty("braredor.remote.isDynamicEnabled")
        backend.stop()
        stopKoin()
    }

    private fun storeOpened() = shadowOf(app).nextStartedActivity.let {
        it.action == Intent.ACTION_VIEW && it.data.toString() == "market://details?id=com.braredor"
    }

    @Test
    fun upkeepFlagStopsTheLauncherAndMailsSupport() {
        System.setProperty("braredor.remote.isUpkeepEnabled", "true")
        val screen = ProgramHost.start()
        assertEquals(StuckUpkeepActivity::class.java, screen.javaClass)
        assertTrue(ProgramHost.screenTexts(screen).contains(app.getString(R.string.upkeep_title)))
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
        assertTrue(ProgramHost.screenTexts(screen).contains(app.getString(R.string.action_card_title)))
        clickText(screen, app.getString(R.string.action_card_button))
        assertTrue(storeOpened())
    }

    /** The next screen that the program starts on its own (after a backend answer), within a few seconds. */
    private fun nextStarted(activity: Class<*>): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }?.let { return it }
            Thread.sleep(100)
        }
        error("${activity.simpleName} was not started")
    }

    @Test
    fun bannedUserMeetsTheBanScreenOnTheRefreshAndThenAtLaunch() {
        val userId = TestSession.signIn()
        backend.setBanned(userId, true)
        // J7: the first screen's foreground refresh of the user meets HTTP 418 (J11)
        ProgramHost.start()
        val ban = nextStarted(StuckBanActivity::class.java)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, ban.flags)
        // the ban is recorded: the launcher now stops at the ban screen
        assertEquals(StuckBanActivity::class.java, ProgramHost.start().javaClass)
    }

    @Test
    fun underSixteenLinkOpensItsScreen() {
        TestSession.signIn()
        val screen = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/under_sixteen")))
        assertEquals(StuckUnderSixteenActivity::class.java, screen.javaClass)
    }

    @Test
    fun hiringDialogShowsOnceWhenDeveloperOptionsAreOn() {
        // developer options on (the app reads the setting through Settings.Secure)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        Settings.Secure.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        TestSession.signIn()
        fun hireDialog() = (ProgramHost.start() as FragmentActivity).supportFragmentManager.findFragmentByTag("hire_dialog")
        // with the remote flag off the parent home only clears the shown mark
        assertNull(hireDialog())
        System.setProperty("braredor.remote.isDynamicEnabled", "true")
        assertTrue(hireDialog() is HireAndroidDialog)
        assertNull(hireDialog())
    }
}
