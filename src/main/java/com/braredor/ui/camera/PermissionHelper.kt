/*
 * Gathers runtime-permission helpers for notifications, storage, contacts and the camera, built on
 * ContextCompat and ActivityCompat. Each notification resolver first checks the grant through
 * hasNotificationPermission. It then either returns a value telling the caller to show a
 * rationale, or fires the system request itself and returns null. Storage and contacts requests
 * show an AlertDialog with a rationale string before asking when the platform says a rationale is
 * due, and otherwise ask at once. Answers to requestPermissions calls arrive in the activity's
 * onRequestPermissionsResult under the given request code, so callers must match those codes
 * there.
 */
package com.braredor.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.util.needsNotificationPermission
import model.notification.permission.NotificationPermissionPrompt
import model.notification.permission.NotificationPermissionState
import model.notification.permission.PermissionSelection
import resources.StringIds

/**
 * Where needsNotificationPermission reports false, the permission counts as held without any
 * query; otherwise the live grant for POST_NOTIFICATIONS decides.
 */
fun hasNotificationPermission(context: Context): Boolean {
    if (!needsNotificationPermission()) {
        return true
    }

    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns PermissionSelection.Chat only when the permission is missing and the platform wants a
 * rationale. A null activity, an existing grant and a directly launched request all yield null, so
 * null alone does not tell the caller whether a request went out.
 */
fun resolveNotificationPermissionSelection(
    activity: FragmentActivity?,
): PermissionSelection? {
    if (activity == null) {
        return null
    }

    if (hasNotificationPermission(activity)) {
        return null
    }

    // True after an earlier denial that the user may still reverse, so that case goes to a
    // rationale UI instead of straight to the system dialog.
    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
    )

    return if (shouldShowRationale) {
        PermissionSelection.Chat
    } else {
        // The request is launched here as a side effect; the caller only sees null and learns the
        // outcome in onRequestPermissionsResult.
        requestNotificationPermission(activity)
        null
    }
}

/**
 * Same decision as resolveNotificationPermissionSelection, returning
 * NotificationPermissionPrompt.Rationale for the rationale case.
 */
fun resolveNotificationPermissionPrompt(
    activity: FragmentActivity?,
): NotificationPermissionPrompt? {
    if (activity == null) {
        return null
    }

    if (hasNotificationPermission(activity)) {
        return null
    }

    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
    )

    return if (shouldShowRationale) {
        NotificationPermissionPrompt.Rationale
    } else {
        requestNotificationPermission(activity)
        null
    }
}

/**
 * Same decision again with NotificationPermissionState.Rationale;
 * resolveNotificationPermissionAction maps its non-null result to a dialog action.
 */
fun resolveNotificationPermissionState(
    activity: FragmentActivity?,
): NotificationPermissionState? {
    if (activity == null) {
        return null
    }

    if (hasNotificationPermission(activity)) {
        return null
    }

    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
    )

    return if (shouldShowRationale) {
        NotificationPermissionState.Rationale
    } else {
        requestNotificationPermission(activity)
        null
    }
}

/**
 * Same flow again, as the road the chat screen hands to its navigator: the rationale case is the
 * notification permission screen's road, and null means nothing is left to show.
 */
fun FragmentActivity.resolveNotificationPermissionAction(): DialogAction? =
    resolveNotificationPermissionState(this)?.let { DialogAction.ChatStatus.Chat }

/**
 * Does nothing where needsNotificationPermission is false, so callers may invoke it
 * unconditionally; the answer comes back under request code 106105.
 */
fun requestNotificationPermission(activity: FragmentActivity) {
    if (!needsNotificationPermission()) {
        return
    }

    ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
        106105
    )
}

/**
 * Runs exactly one callback, tested in order: granted, then rationale, then the plain ask. A
 * permission never asked before has no rationale due, so it lands in onPermissionAsk.
 */
fun checkPermission(
    activity: Activity,
    permission: String,
    onGranted: () -> Unit,
    onShowRationale: () -> Unit,
    onPermissionAsk: () -> Unit
) {
    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) onGranted()
    else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) onShowRationale()
    else onPermissionAsk()
}

/**
 * Asks through the Activity Result launcher rather than a request code, so the answer goes to the
 * launcher's registered callback; onGranted runs at once only when the permission is already held.
 */
fun requestReadStoragePermission(activity: Activity, activityResultLauncher: ActivityResultLauncher<String>, onGranted: () -> Unit) {
    checkPermission(
        activity,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        onGranted,
        {
            // Cancel only dismisses the dialog, so declining the rationale launches nothing and
            // the launcher callback never fires.
            AlertDialog.Builder(activity).setMessage(StringIds.storage_permission_rationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    activityResultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        },
        {
            activityResultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    )
}

/**
 * Defaults to request code 106, the same code requestStorageAccessSecondary passes. A null
 * activity returns before anything is asked.
 */
fun requestStorageAccess(activity: FragmentActivity?, requestCode: Int = 106) {
    activity ?: return
    if (ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) {
        // In the rationale case the request waits for the OK button, so cancelling leaves the
        // permission unasked and onRequestPermissionsResult is not called.
        AlertDialog.Builder(activity).setMessage(StringIds.storage_permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Request the permission only after user agreement
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    requestCode
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    } else {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            requestCode
        )
    }
}

/**
 * Same rationale-then-request flow as requestStorageAccess, for READ_CONTACTS, but the caller must
 * supply the request code.
 */
fun requestContactsAccess(activity: FragmentActivity?, requestCode: Int) {
    activity ?: return
    if (ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.READ_CONTACTS
        )
    ) {
        AlertDialog.Builder(activity).setMessage(StringIds.contacts_permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Request the permission only after user agreement
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    requestCode
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    } else {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_CONTACTS),
            requestCode
        )
    }
}

/**
 * Extension forms that fix the request code to 105 or 106; a null receiver is passed through and
 * makes requestStorageAccess return early.
 */
fun FragmentActivity?.requestStorageAccessPrimary() = requestStorageAccess(this, 105)

fun FragmentActivity?.requestStorageAccessSecondary() = requestStorageAccess(this, 106)

/**
 * Asks for the camera after a picture upload failed for the lack of it (the edit profile pictures);
 * the answer comes back to the activity's onRequestPermissionsResult under requestCode.
 */
fun requestCameraPermission(activity: FragmentActivity?, requestCode: Int = 107) {
    activity ?: return
    // Unlike the storage and contacts helpers, no rationale dialog is shown here; the system
    // request is made directly.
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
}

/** Asks for storage access after an upload failed for the lack of it (the profile picture). */
fun requestStoragePermission(activity: FragmentActivity?) = requestStorageAccess(activity)

/** The plain call forms the picker dialog uses: requestStorageAccessPrimary(activity). */
@JvmName("requestStorageAccessPrimaryOf")
fun requestStorageAccessPrimary(activity: FragmentActivity?) = activity.requestStorageAccessPrimary()

/**
 * The JvmName gives these wrappers distinct JVM names; otherwise they would clash with the
 * same-named extension functions, which also compile to static methods taking a FragmentActivity.
 */
@JvmName("requestStorageAccessSecondaryOf")
fun requestStorageAccessSecondary(activity: FragmentActivity?) = activity.requestStorageAccessSecondary()

/**
 * Asks for READ_CONTACTS; the answer comes back to the activity's onRequestPermissionsResult under
 * requestCode. A null activity asks nothing.
 */
fun requestContactsPermission(activity: Activity?, requestCode: Int = 78) {
    activity ?: return
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
}
