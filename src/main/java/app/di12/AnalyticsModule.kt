/*
 * Builds the analytics stack in two steps. First, a Facebook initializer is seeded with the app id
 * read from the remote config client. Second, a tracker hands hits to four loggers: Firebase,
 * Facebook, Crashlytics and log. The initializer from the first method must be passed to the
 * second, because the Facebook logger takes it.
 */
package app.di12

import android.app.Application
import android.content.Context
import app.analytics.CrashlyticsHitLogger
import app.analytics.FacebookHitLogger
import app.analytics.FirebaseHitLogger
import app.analytics.HitLogger
import app.analytics.LogHitLogger
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.FacebookInitializer
import com.braredor.manager.analytics.AnalyticsTagDispatcher
import com.braredor.manager.analytics.AnalyticsTracker

class AnalyticsModule {

    fun createFirebaseManager(application: Application, remoteConfig: RemoteConfigClient): FacebookInitializer {
        return FacebookInitializer(application, remoteConfig.getFacebookAppId())
    }

    fun createAnalyticsManager(context: Context, fb: FacebookInitializer): AnalyticsTracker {
        val loggers = listOf<HitLogger>(
            FirebaseHitLogger(context),
            FacebookHitLogger(context, fb),
            CrashlyticsHitLogger(),
            LogHitLogger()
        )

        return AnalyticsTagDispatcher(loggers)
    }

}
