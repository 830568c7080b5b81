package permissions

import androidx.fragment.app.Fragment

/**
 * Hands a permission result that reached a tab host on to its pages, so the page that asked for the
 * permission gets the answer.
 */
object PreferencesHelper {

    @Suppress("DEPRECATION")
    fun handlePermissionResult(host: Fragment, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        host.childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
