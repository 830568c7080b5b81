/*
 * Base gallery fragment that hands confirmed deletions to its subclass. It listens on the
 * activity's fragment manager for the "delete_camera_picture_confirm" result and passes its
 * position to onPictureSelected, while showPicture asks the host BBSCameraActivity to start the
 * camera for a position.
 */
package com.braredor.ui.camera

import android.os.Bundle

abstract class BBSGalleryFragment : androidx.fragment.app.Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().apply {
            supportFragmentManager.setFragmentResultListener("delete_camera_picture_confirm", this) { requestKey, bundle -> onDeleteResult(requestKey, bundle) }
        }
    }

    private fun onDeleteResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val position = bundle.getInt("position", -1)
        // A missing position reads as -1, and such results are dropped.
        if (position == -1) {
            return
        }

        onPictureSelected(position)
    }

    /**
     * The host activity must be a BBSCameraActivity, or this cast throws.
     */
    fun showPicture(position: Int) {
        (requireActivity() as BBSCameraActivity).startCameraForResult(position)
    }

    abstract fun onPictureSelected(position: Int)

}
