package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.UriNavigator

/**
 * No camera, video or map intent is launched. Each call passes only the activity, with null, to
 * ThemeUtils.openMarketPageOrWarn.
 */
class ActivityMediaStub : UriNavigator {
    /**
     * A null uri is accepted and ignored.
     */
    override fun openMap(activity: FragmentActivity, uri: Uri?, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun capturePhoto(activity: FragmentActivity, type: UriNavigator.MediaType) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun takePicture(
        activity: FragmentActivity,
        type: UriNavigator.MediaType,
        requestCode: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun takeVideo(activity: FragmentActivity, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
