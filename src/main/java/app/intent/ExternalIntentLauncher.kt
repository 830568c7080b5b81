/*
 * Launches other apps for the user: the dialer, an SMS composer, and an image picker that merges
 * camera capture with gallery choices. The picker path runs from pickImage into
 * createChooserIntent, which calls buildCameraIntents and buildGalleryIntents. Each turns package
 * manager matches into intents pinned to one activity before the chooser bundles them. Camera
 * entries depend on the permission check, and captures are written to a single cache file exposed
 * through a FileProvider URI. The phone actions fall back to a snackbar when the number is blank
 * or no app can take the intent.
 */
package app.intent

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import app.base.Snackbars
import app.navigation2.ExternalAppRouter

import java.io.File

import resources.StringIds

class ExternalIntentLauncher : ExternalAppRouter {

    /**
     * A null or blank number shows phoneMissing without trying to dial. ACTION_DIAL only opens the
     * dialer prefilled, so it needs no call permission. On failure, label and phone are joined
     * with a space: Home and 555 give Home 555, and a null label is written as null.
     */
    override fun dial(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?) {
        if (phone.isNullOrBlank()) {
            Snackbars.showMessage(snackContainer, activity.getString(StringIds.phoneMissing))
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            } catch (e: ActivityNotFoundException) {
                Snackbars.showMessage(snackContainer, activity.getString(StringIds.dialFailed, listOf(label, phone).joinToString(" ")))
            }
        }
    }

    /**
     * Mirrors dial with ACTION_SENDTO and an smsto: URI, so only messaging apps match; blank
     * numbers and missing apps are reported the same way.
     */
    override fun sendSms(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?) {
        if (phone.isNullOrBlank()) {
            Snackbars.showMessage(snackContainer, activity.getString(StringIds.phoneMissing))
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")))
            } catch (e: ActivityNotFoundException) {
                Snackbars.showMessage(snackContainer, activity.getString(StringIds.smsFailed, listOf(label, phone).joinToString(" ")))
            }
        }
    }

    /**
     * The picked or captured image comes back through the activity's result callback under
     * requestCode.
     */
    override fun pickImage(activity: FragmentActivity, title: String, requestCode: Int) {
        activity.startActivityForResult(createChooserIntent(activity, title), requestCode)
    }

    /**
     * Yields one explicit intent per camera activity found; EXTRA_OUTPUT is added only when a
     * cache file URI could be made.
     */
    private fun buildCameraIntents(context: Context, packageManager: PackageManager): MutableList<Intent> {
        val intents = mutableListOf<Intent>()
        val outputFileUri = getCameraImageOutputUri(context)

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // The grant flags sit on the template, so every copied intent grants the camera app access
        // to the output URI.
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            }
            intents.add(intent)
        }
        return intents
    }

    /**
     * Returns null when the external cache directory is unavailable, and the camera intents then
     * go out without an output location.
     */
    private fun getCameraImageOutputUri(context: Context): Uri? {
        val getImage = context.getExternalCacheDir()
        return if (getImage != null) {
            // The file name is fixed, so every capture overwrites the previous one. From API 24 a file
            // URI may not leave the app, so the camera gets the file provider's content URI.
            val file = File(getImage.path, "pickImageResult.jpeg")
            // The authority must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            else Uri.fromFile(file)
        } else null
    }

    private fun buildGalleryIntents(intents: PackageManager, action: String): MutableList<Intent> {
        val piList = mutableListOf<Intent>()

        val intentGallery: Intent = if (action === Intent.ACTION_GET_CONTENT) {
            Intent(action)
        } else {
            Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }

        intentGallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intentGallery.type = "image/*"

        val lisPIt = intents.queryIntentActivities(intentGallery, 0)

        for (res in lisPIt) {
            val intent = Intent(intentGallery)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            piList.add(intent)
        }

        // Drops at most one entry, the first whose class is the system documents activity; the
        // break stops the for-each right after the removal, since it cannot go on iterating a list
        // it has just changed.
        for (piI in piList) {
            if (piI.component != null && piI.component!!.className == "com.android.documentsui.DocumentsActivity") {
                piList.remove(piI)
                break
            }
        }
        return piList
    }

    private fun createChooserIntent(context: Context, title: CharSequence): Intent {
        val allIntents = mutableListOf<Intent>()

        val packageManager = context.packageManager

        // Camera entries come first and are left out only when the check finds the camera
        // permission declared but not granted.
        if (!isCameraPermissionMissing(context)) {
            val camIntents = buildCameraIntents(context, packageManager)
            allIntents.addAll(camIntents)
        }

        val galPiList = buildGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT)
        // ACTION_PICK is queried only when no app answers GET_CONTENT, so the list never holds
        // both kinds.
        if (galPiList.isEmpty()) {
            val pickerPiList = buildGalleryIntents(packageManager, Intent.ACTION_PICK)
            allIntents.addAll(pickerPiList)
        } else {
            allIntents.addAll(galPiList)
        }

        // The last collected intent becomes the chooser's main target and the rest become extra
        // entries; with one camera and two gallery intents, the second gallery intent is the
        // target. When nothing was found, an empty Intent is used.
        val mainIntent = if (allIntents.isEmpty()) {
            Intent()
        } else {
            allIntents.removeAt(allIntents.size - 1)
        }

        val chooserIntent = Intent.createChooser(mainIntent, title)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())

        return chooserIntent
    }

    /**
     * True only on API 23 or later, when CAMERA is requested in the manifest and not yet granted;
     * below API 23, or when the app does not request it, camera intents are still offered.
     */
    private fun isCameraPermissionMissing(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            hasPermission(context, Manifest.permission.CAMERA) &&
            context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads the app's own requested permissions and compares names ignoring case; a null or empty
     * list, or an unknown package name, gives false.
     */
    private fun hasPermission(context: Context, permission: String): Boolean {
        val packageName: String = context.packageName
        try {
            val packageInfo = context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val permissions = packageInfo.requestedPermissions
            if (permissions != null && permissions.isNotEmpty()) {
                for (p in permissions) {
                    if (p.equals(permission, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return false
    }
}
