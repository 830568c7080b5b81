/*
 * A confirmation dialog for deleting one camera picture. newInstance stores the position in the
 * arguments, and onCreate reads it back. Tapping the delete text sends the position as a fragment
 * result under "delete_camera_picture_confirm", the key BBSGalleryFragment listens for, and then
 * closes the dialog.
 */
package com.braredor.ui.camera

import analytics.Analytics
import analytics.OtherAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy

class DeleteCameraPictureDialog : TransparentDialogFragment() {
    override val layoutResId: Int = R.layout.dialog_delete_camera_picture

    override val analyticsScreen: Analytics =
        OtherAnalyticsScreen.CameraDeleteCameraPictureDialogScreen

    /**
     * This lazy is tied to resettableScope, so the view lookup can run again for a new view, and
     * the !! throws if delete_tx is absent from the layout.
     */
    private val deleteTextView by createResettableLazy(resettableScope) { findFragmentViewById<TextView>(R.id.delete_tx)!! }

    private var position: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the position stays -1, which the result listener ignores.
        position = arguments?.getInt("position") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deleteTextView.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onDeleteClicked(view: View) {
        setFragmentResult("delete_camera_picture_confirm", bundleOf("position" to position))
        closeWithDismiss()
    }

    companion object DeleteCameraPictureDialogCompanion {

        fun newInstance(position: Int): DeleteCameraPictureDialog {
            return DeleteCameraPictureDialog().apply {
                arguments = Bundle().apply { putInt("position", position) }
            }
        }
    }
}
