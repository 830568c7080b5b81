/*
 * Logs event hits to Firebase Analytics with their metadata as Bundle parameters and ignores every
 * other hit type.
 */
package app.analytics

import analytics.Analytics
import analytics.Analytics.AnalyticsHitType.EventHitType
import analytics.Analytics.AnalyticsHitType.LifecycleHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsHitType.UninstallHitType
import analytics.Analytics.AnalyticsHitType.UserHitType
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseHitLogger(private val context: Context) : HitLogger {
    override fun logHit(hit: Analytics) {
        when (hit.hitType) {
            UserHitType -> {  /* NO TRACKING*/
            }

            is LifecycleHitType -> {  /* NO TRACKING*/
            }

            EventHitType -> {
                // toMutableMap copies the metadata, so adding the name below leaves the hit's own
                // map unchanged; null metadata starts from an empty HashMap.
                val eventMap: MutableMap<String, Any> = hit.metadata?.toMutableMap() ?: HashMap()
                // Any name key in the metadata is overwritten: metadata {name=a, count=2} on a hit
                // named b sends name=b and count=2.
                eventMap["name"] = hit.name
                FirebaseAnalytics.getInstance(context).logEvent(hit.name, eventMap.toBundle())
            }

            ScreenHitType -> { /* NO TRACKING*/
            }

            is UninstallHitType -> { /* NO TRACKING*/
            }
        }
    }
}
