/*
 * Routes image flows from a fragment activity: two methods show dialog fragments, one opens a crop
 * screen and one opens a camera screen, and the last two start for a result. Each dialog is shown
 * in one transaction that removes any fragment already under the same tag and adds the new one to
 * the back stack, so a repeat call replaces the dialog rather than stacking it.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation2.UriNavigator
import com.braredor.ui.camera.CameraActivity
import com.braredor.ui.camera.DeleteCameraPictureDialog
import com.braredor.ui.crop.CropActivity
import com.braredor.ui.crop.CropImageOptions
import com.braredor.ui.crop.CropImageView
import com.braredor.ui.picker.ImagePickerFragment

class CameraRouter : UriNavigator {
    override fun openAppSettings(act: FragmentActivity, which: Int) {
        DeleteCameraPictureDialog.newInstance(which).show(act.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            // The lookup happens before show commits, so the removal and the new dialog land in
            // the same transaction.
            val prev = act.supportFragmentManager.findFragmentByTag("delete_camera_picture")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "delete_camera_picture")
    }
    override fun reportOutcome(act: FragmentActivity, action: UriNavigator.Outcome) {
        ImagePickerFragment.newInstance(action).show(act.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = act.supportFragmentManager.findFragmentByTag("picker_image")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "picker_image")
    }

    override fun openUriForResult(act: FragmentActivity, uri: Uri?, requestCode: Int) {
        val options = CropImageOptions()
        options.aspectRatioX = 1
        options.aspectRatioY = 1
        // A 1 by 1 ratio with fixAspectRatio gives a square crop that the user cannot reshape to
        // another ratio.
        options.fixAspectRatio = true
        options.guidelines = CropImageView.Guidelines.ON
        options.validate()

        val bundle = Bundle().apply {
            putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
            putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        }

        val intent = Intent(act, CropActivity::class.java)
        // The source URI and the options travel inside one nested bundle under a single extra key.
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        act.startActivityForResult(intent, requestCode)
    }

    override fun reportOutcomeWithRequest(act: FragmentActivity, action: UriNavigator.Outcome, requestCode: Int) {
        val intent = Intent(act, CameraActivity::class.java)
        intent.putExtra("bundle", Bundle().apply {
            // Only the outcome's enabled flag is passed on to the camera screen, wrapped in its
            // own bundle.
            putBoolean("camera_pref", action.enabled)
        })
        act.startActivityForResult(intent, requestCode)
    }
}
