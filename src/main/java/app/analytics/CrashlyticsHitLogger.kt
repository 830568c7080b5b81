/*
 * On each user hit, overwrites the Crashlytics user id and the user_name and email custom keys
 * with empty strings; lifecycle, event, screen and uninstall hits change nothing. The Crashlytics
 * instance is fetched again for each call rather than held in a field.
 */
package app.analytics

import analytics.Analytics
import analytics.Analytics.AnalyticsHitType.EventHitType
import analytics.Analytics.AnalyticsHitType.LifecycleHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsHitType.UninstallHitType
import analytics.Analytics.AnalyticsHitType.UserHitType
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsHitLogger() : HitLogger {
    override fun logHit(hit: Analytics) {
        when (hit.hitType) {
            // UserHitType is matched by equality, while LifecycleHitType and UninstallHitType are
            // matched with is, as types.
            UserHitType -> {
                hit.user
                // Only empty values are reported for the user
                FirebaseCrashlytics.getInstance().setUserId("")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("user_name", "")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("email", "")
            }

            is LifecycleHitType -> { /* NO TRACKING*/
            }

            EventHitType -> { /* NO TRACKING*/
            }

            ScreenHitType -> { /* NO TRACKING*/
            }

            is UninstallHitType -> { /* NO TRACKING*/
            }
        }
    }
}
