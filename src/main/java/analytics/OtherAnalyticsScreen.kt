package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Each object is a singleton screen hit. Only its name differs; metadata and user stay null.
 */
sealed class OtherAnalyticsScreen(override val name: String) : Analytics {

    object CameraScreen : OtherAnalyticsScreen("camera")
    object CameraDeleteCameraPictureDialogScreen : OtherAnalyticsScreen("camera.dialog_delete_camera_picture")
    object OtherSettingsScreen : OtherAnalyticsScreen("settings")
    object OtherFilterScreen : OtherAnalyticsScreen("filter")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "OtherAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
