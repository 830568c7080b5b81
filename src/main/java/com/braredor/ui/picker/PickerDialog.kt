/*
 * Base dialog with camera and gallery buttons that pass the current outcome type to an injected
 * coordinator and then close. onCreate injects the coordinator, and onViewCreated wires the two
 * buttons. Each button checks READ_EXTERNAL_STORAGE unless a feature flag skips that check. If
 * access is missing, it requests access and leaves the dialog open. onRequestPermissionsResult
 * then resumes the camera or gallery action for request codes 105 and 106. For the Skipped and
 * Shown outcomes, the gallery button can report through a side-specific fragment result instead of
 * opening a gallery.
 */
package com.braredor.ui.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.camera.requestStorageAccessPrimary
import com.braredor.ui.camera.requestStorageAccessSecondary
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.isPermissionGranted
import com.braredor.ui.util.postToHandler
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import app.navigation.PickerCoordinator as ImagePickerCoordinator
import app.di.holder.AppComponentHolder
import flags.FeatureFlags
import javax.inject.Inject
import app.navigation2.UriNavigator.Outcome as DocumentsOutcome
import res.ViewIds
import com.braredor.manager.file.picker.document.DocumentSide

abstract class PickerDialog : TransparentDialogFragment() {

    @Inject
    lateinit var coordinator: ImagePickerCoordinator

    /**
     * Nullable: if the layout has no view with this id, onViewCreated attaches no listener.
     */
    private val cameraTextView: View? by createResettableLazy(resettableScope) {
        findFragmentViewById(this, ViewIds.cameraTextView)
    }

    private val galleryTextView: View? by createResettableLazy(resettableScope) {
        findFragmentViewById(this, ViewIds.galleryTextView)
    }

    /**
     * Here getUploadSide returns null, so a subclass must override either type or getUploadSide,
     * or the !! throws on first use. ImagePickerFragment overrides type.
     */
    open val type: DocumentsOutcome get() = getUploadSide()!!.outcome

    // The legacy document dialogs' forms: the side they pick, their send button, and closing.
    open fun getUploadSide(): DocumentSide? = null
    /**
     * Null before the view is created or after it is destroyed.
     */
    protected fun getActionView(): View? = view?.findViewById(ViewIds.actionButton)
    override fun closeDialog() = close()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated registers the click handlers that use
        // coordinator.
        AppComponentHolder.getInstance(context!!).inject(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied grant stops here and leaves the dialog open with no action taken.
        if (!isPermissionGranted(grantResults)) return
        when (requestCode) {
            // Storage access requested from the camera button
            105 -> {
                coordinator.openCamera(requireActivity(), type)
                // Unlike the direct close() in the click handlers, closing here is posted to a
                // handler after the coordinator call.
                postToHandler { close() }
            }
            // Storage access requested from the gallery button
            106 -> {
                coordinator.openDocumentGallery(requireActivity(), type)
                postToHandler { close() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraTextView?.setOnClickListener(::onCameraClick)
        galleryTextView?.setOnClickListener(::onGalleryClick)
    }

    private fun onCameraClick(view: View) {
        val activity = activity
        // A permission request is made only when an activity is attached, the flag does not skip
        // the check, and storage access is not granted. Every other case opens the camera
        // directly.
        if (activity != null && !FeatureFlags.skipsStoragePermission() && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No close here: the dialog waits for onRequestPermissionsResult, which opens the
            // camera on a grant.
            requestStorageAccessPrimary(this.activity)
        }
        else {
            coordinator.openCamera(requireActivity(), type)
            close()
        }
    }

    private fun onGalleryClick(view: View) {
        // Granted, Dismissed and Denied open the plain gallery with no permission check. Skipped
        // and Shown take the document path below.
        when (type) {
            DocumentsOutcome.GrantedOutcome,
            DocumentsOutcome.DismissedOutcome,
            DocumentsOutcome.DeniedOutcome -> {
                coordinator.openGallery(requireActivity(), type)
            }
            DocumentsOutcome.SkippedOutcome,
            DocumentsOutcome.ShownOutcome -> {
                if (FeatureFlags.usesGalleryResult()) {
                    // Only Skipped and Shown reach this inner when, so the other three branches do
                    // nothing.
                    when (type) {
                        DocumentsOutcome.GrantedOutcome,
                        DocumentsOutcome.DeniedOutcome,
                        DocumentsOutcome.DismissedOutcome -> Unit
                        // Skipped emits the "front" key and Shown emits "back". The bundle is
                        // empty, so a listener learns only which side was chosen.
                        DocumentsOutcome.SkippedOutcome -> setFragmentResult(
                            "image_picker_gallery_front", bundleOf())
                        DocumentsOutcome.ShownOutcome -> setFragmentResult(
                            "image_picker_gallery_back", bundleOf())
                    }
                } else {
                    val activity = activity
                    if (activity != null && !FeatureFlags.skipsStoragePermission() &&
                            ContextCompat.checkSelfPermission(
                                activity, Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestStorageAccessSecondary(this.activity)
                        // Returning skips close(), so the dialog stays open until the permission
                        // result arrives.
                        return
                    } else {
                        coordinator.openDocumentGallery(requireActivity(), type)
                    }
                }
            }
        }
        // Reached on every path except the pending permission request above.
        close()
    }

    companion object
}
