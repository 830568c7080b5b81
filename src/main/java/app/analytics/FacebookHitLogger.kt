/*
 * Forwards event hits to the Facebook app events logger and ignores user, lifecycle, screen and
 * uninstall hits. Construction runs the Facebook initializer before the logger is created, and
 * metadata that is present is converted with toBundle.
 */
package app.analytics

import analytics.Analytics
import analytics.Analytics.AnalyticsHitType.EventHitType
import analytics.Analytics.AnalyticsHitType.LifecycleHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsHitType.UninstallHitType
import analytics.Analytics.AnalyticsHitType.UserHitType
import android.content.Context
import com.braredor.manager.FacebookInitializer
import com.facebook.appevents.AppEventsLogger

class FacebookHitLogger(context: Context, fbInitializer: FacebookInitializer) : HitLogger {

    /**
     * Init blocks and property initializers run in declaration order, so initialize() finishes
     * before AppEventsLogger.newLogger is called below.
     */
    init {
        fbInitializer.initialize()
    }

    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context)

    override fun logHit(hit: Analytics) {
        when (hit.hitType) {
            UserHitType -> {  /* NO TRACKING*/
            }

            is LifecycleHitType -> {  /* NO TRACKING*/
            }

            EventHitType -> {
                // Null metadata logs the bare event name; an empty map still takes the Bundle path
                // and sends an empty Bundle.
                if (hit.metadata == null) {
                    appEventsLogger.logEvent(hit.name)
                } else {
                    appEventsLogger.logEvent(
                        hit.name,
                        hit.metadata?.toBundle())
                }
            }

            ScreenHitType -> { /* NO TRACKING*/
            }

            is UninstallHitType -> { /* NO TRACKING*/
            }
        }
    }
}
