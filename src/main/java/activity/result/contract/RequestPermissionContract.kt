/*
 * Requests one runtime permission and reports whether it was granted. createIntent wraps the
 * single name in the multiple-permissions request action. getSynchronousResult skips the launch
 * when the permission is already held. Otherwise parseResult reads the returned grant array.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))

    /**
     * Returning null lets the launch go ahead, while a held permission yields true at once with no
     * dialog shown.
     */
    override fun getSynchronousResult(
        context: Context,
        input: String
    ): ActivityResultContract.SynchronousResult<Boolean>? {
        if (ContextCompat.checkSelfPermission(context, input)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return ActivityResultContract.SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A missing intent or a non-OK code counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )
        // Only one permission is requested, so any-granted matches that single entry, and a
        // missing array yields false.
        return grantResults?.any { it == PackageManager.PERMISSION_GRANTED } == true
    }
}
