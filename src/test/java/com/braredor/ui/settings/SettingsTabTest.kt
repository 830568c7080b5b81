package com.braredor.ui.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.feature.details.user.DetailsUserActivity
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.ui.DarkMode
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.discount.DiscountListActivity
import com.braredor.ui.DeeplinkActivity
import com.braredor.kmm.util.getDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings tab from its deep link; FAQ/CGU links, share, contact mail, profile, discounts, theme. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class SettingsTabTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps [text] on [root] and gives what the tap started. */
    private fun tapAndGetStarted(root: android.view.View, text: String): Intent {
        shadowOf(app).clearNextStartedActivities()
        OnScreen.tap(text, root = root)
        return shadowOf(app).nextStartedActivity ?: error("nothing was started by \"$text\"")
    }

    /** A mail app, so that contact support has somewhere to go. */
    private fun installMailApp() = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_SEND).setType("message/rfc822"),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.mail"; name = "org.mail.Compose" } }
    )

    @Test
    fun settingsTabOpensLinksShareContactAndSwitchesTheTheme() {
        installMailApp()
        val userId = TestSession.signIn()
        val home = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings")))
        val root = home.window.decorView
        val texts = OnScreen.texts(home.window.decorView)
        listOf(R.string.settings_privacy_title, R.string.url_header_text, R.string.settings_share_label, R.string.contact_title)
            .forEach { assertTrue("${app.getString(it)} in $texts (${home.javaClass})", app.getString(it) in texts) }

        // the FAQ and CGU rows open the help and terms pages (remote config's helpUrl / termsUrl) in a custom tab
        val faq = tapAndGetStarted(root, app.getString(R.string.settings_privacy_title))
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertTrue(faq.hasExtra("android.support.customtabs.extra.SESSION"))
        assertEquals("${backend.url}/faq", faq.dataString)
        val cgu = tapAndGetStarted(root, app.getString(R.string.url_header_text))
        assertTrue(cgu.hasExtra("android.support.customtabs.extra.SESSION"))
        assertEquals("${backend.url}/cgu", cgu.dataString)

        val share = tapAndGetStarted(root, app.getString(R.string.settings_share_label))
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)

        val chooser = tapAndGetStarted(root, app.getString(R.string.contact_title))
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // the report code names the role and the user
        val subject = mail.getStringExtra(Intent.EXTRA_SUBJECT)!!
        assertTrue(subject, subject.contains("PA.$userId.A."))
        // the feedback form's mail goes to the same support address
        shadowOf(app).clearNextStartedActivities()
        OnScreen.road(home, DialogAction.SettingsFeedback)
        assertEquals("mailto:" + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), shadowOf(app).nextStartedActivity.dataString)

        // my profile and the discounts open their screens
        assertEquals(DetailsUserActivity::class.java.name, tapAndGetStarted(root, app.getString(R.string.settings_profile_show_title)).component!!.className)
        assertEquals(DiscountListActivity::class.java.name, tapAndGetStarted(root, app.getString(R.string.discount_banner_text)).component!!.className)

        // the theme row moves from the system's mode to the next one, applied app-wide and kept
        val session = GlobalContext.get().get<UserSessionManager>()
        assertEquals(DarkMode.System, session.darkMode)
        OnScreen.tap(app.getString(R.string.dark_mode_system_label), root = root)
        OnScreen.waitFor(15000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(DarkMode.Yes, session.darkMode)
        // the row (on the screen the new mode rebuilt) shows that mode, and the next tap moves on from it
        OnScreen.waitFor(15000) { OnScreen.shows(app.getString(R.string.dark_mode_yes_label)) }
        OnScreen.tap(app.getString(R.string.dark_mode_yes_label))
        OnScreen.waitFor(15000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
        assertEquals(DarkMode.No, session.darkMode)

        // Kept after a restart of the program, which starts with no app-wide mode and applies the stored one
        OnScreen.waitFor(15000) { runBlocking { session.darkModeFlow.first() } == DarkMode.No }
        // the process ends, and its DataStore with it, so that the new one opens the file afresh
        var store: Any = getDataStore { error("the process's DataStore is open") }
        while (store.javaClass.declaredFields.none { it.name == "scope" }) store = store.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(store)
        (store.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(store) as CoroutineScope).cancel()
        ProgramHost.stop()
        // (set where the class keeps it: a call would have the ended process's screens recreated, and apply their mode again)
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        app.onCreate()
        // what the ended process's screens started goes with them; the launcher opens the home tab
        shadowOf(app).clearNextStartedActivities()
        ProgramHost.start()
        OnScreen.waitFor(15000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
    }

    @Test
    fun faqCguAndContactDeeplinksLeaveForTheirPageAndTheMail() {
        // From their deep links: each leaves the launcher for a custom tab, or for the mail app with the report code
        installMailApp()
        val userId = TestSession.signIn(parent = false)
        fun leavesWith(host: String): List<Intent> {
            shadowOf(app).clearNextStartedActivities()
            Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/$host"))).setup()
            val started = mutableListOf<Intent>()
            OnScreen.waitFor(15000) { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }; started.any { it.component == null } }
            return started.filter { it.component == null }
        }
        // each opens its page (remote config's helpUrl / termsUrl) in the browser
        listOf("faq", "cgu").forEach { link ->
            val page = leavesWith(link).single()
            assertTrue(page.hasExtra("android.support.customtabs.extra.SESSION"))
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("${backend.url}/$link", page.dataString)
        }
        val chooser = leavesWith("contact").single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val subject = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT)!!
        assertTrue(subject, subject.contains("BS.$userId.A."))
    }
}
