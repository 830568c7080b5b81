package com.braredor.manager.analytics

import analytics.HomeAnalyticsEvent
import analytics.HomeAnalyticsScreen
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** The screens' and their events' hits go through the application's hit loggers. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : ProgramTest() {
    /** The parent's home reports its screen when it opens, then its post button's event, which Facebook's app events logger takes. */
    @Test
    fun homeScreenAndItsPostEventAreLogged() {
        // The log hit logger writes each hit to the app's log; Facebook's SDK writes each app event that it creates to its own.
        val hits = java.util.Collections.synchronizedList(mutableListOf<String>())
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { hits += message }
        })
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        TestSession.signIn(parent = true)
        ProgramHost.start()
        OnScreen.waitFor { HomeAnalyticsScreen.HomePaScreen.toString() in hits && OnScreen.shows("Intro button") }
        OnScreen.tap("Intro button")
        OnScreen.waitFor { HomeAnalyticsEvent.HomePostSybebexEvent.toString() in hits }
        check(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").any { "\"_eventName\":\"home_post_sybebex\"" in it.msg })
    }
}
