package com.braredor.ui.camera

import android.Manifest
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braredor.R

/** The permissions the in-app camera needs before it opens. */
object ProfileFieldAdapter {
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}

/** The camera graph's move from the permission page to the camera. */
object CardButtonConfig {
    fun actionPermissionsToCamera(): NavDirections = ActionOnlyNavDirections(R.id.action_permissions_to_camera)
}

/** The file extensions, upper case, that the gallery pages through. */
object ReviewSection {
    fun supportedExtensions(): List<String> = listOf("JPG")
}

/** Pads the view by the display cutout, so the gallery's buttons stay clear of it. */
@RequiresApi(Build.VERSION_CODES.P)
fun View.adjustForDisplayCutout() {
    val cutout = rootWindowInsets?.displayCutout ?: return
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
        cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom
    )
    requestLayout()
}
