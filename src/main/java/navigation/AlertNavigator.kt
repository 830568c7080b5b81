package navigation

import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import platform.PlatformInfo

/**
 * Shows the short notices of ActionDispatcher: a snackbar over the anchor for the notice's
 * duration, or a toast when there is no anchor. Every kind shows the message the same way.
 */
class AlertNavigator {

    /** A notice's text and how long it stays (a Snackbar length). */
    class Content(val platformInfo: PlatformInfo, val message: String?, val duration: Int)

    fun showSuccess(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showError(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showWarning(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showInfo(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showConfirmation(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showProgress(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showNetworkError(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)
    fun showOffline(activity: FragmentActivity, anchor: ViewGroup?, content: Content) = show(activity, anchor, content)

    /** A popup is a notice with the default length. */
    fun showPopup(activity: FragmentActivity, anchor: ViewGroup?, content: String?) =
        show(activity, anchor, content, Snackbar.LENGTH_LONG)

    private fun show(activity: FragmentActivity, anchor: ViewGroup?, content: Content) =
        show(activity, anchor, content.message, content.duration)

    private fun show(activity: FragmentActivity, anchor: ViewGroup?, message: String?, duration: Int) {
        if (message.isNullOrEmpty()) return
        if (anchor != null) {
            Snackbar.make(anchor, message, duration).show()
        } else {
            Toast.makeText(activity, message, if (duration == Snackbar.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
