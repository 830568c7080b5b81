/*
 * Supplies RoadFailureFactory's dialog texts from Android string resources, while the base class
 * builds the dialog and its contact route.
 */
package app.ui.roadfailure

import android.content.Context
import app.resources.R
import app.session.SessionInfoFactory

class AndroidRoadFailureFactory(
    private val appContext: Context,
    mailFactory: SessionInfoFactory,
) : RoadFailureFactory(mailFactory) {
    /**
     * Each call reads all six strings again from the application context, and toScreen calls this
     * once for each dialog it builds.
     */
    override fun wording(): Wording =
        Wording(
            titleText = appContext.getString(R.string.road_failure_title),
            subtitleTriedWithFacebookText = appContext.getString(R.string.road_failure_subtitle_facebook),
            subtitleTriedWithSMSText = appContext.getString(R.string.road_failure_subtitle_sms),
            subtitleTriedWithAppleText = appContext.getString(R.string.road_failure_subtitle_apple),
            contactText = appContext.getString(R.string.road_failure_contact),
            closeText = appContext.getString(R.string.road_failure_close),
        )
}
