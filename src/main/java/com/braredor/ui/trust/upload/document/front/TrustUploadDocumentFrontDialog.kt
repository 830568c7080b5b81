/*
 * Shows the front-of-document upload choice as a dialog fragment whose Compose content offers
 * gallery, camera and close buttons. Taps on those buttons come back from
 * TrustUploadDocumentFrontDialogScreen as lambdas. Gallery either hands off through a fragment
 * result or asks for read-storage permission, and camera asks for that permission unless a feature
 * flag skips the check. Once permission is granted, coordinator opens the picker and
 * closeWithTracking is passed to postToHandler. Close and dismiss both go to onCloseDismiss.
 */
package com.braredor.ui.trust.upload.document.front

import analytics.Analytics
import analytics.TrustAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.camera.requestReadStoragePermission
import com.braredor.ui.util.postToHandler
import flags.FeatureFlags
import app.contactbadge.BadgeTextProvider
import coordinator.ImagePickerCoordinator as GalleryPhotoCoordinator
import injection.Injector
import org.koin.android.ext.android.inject
import app.navigation2.UriNavigator

class TrustUploadDocumentFrontDialog : AnalyticsDialogCompose() {

    companion object {

        fun newInstance(): TrustUploadDocumentFrontDialog {
            return TrustUploadDocumentFrontDialog()
        }
    }

    /**
     * Not assigned anywhere in this class; it has to be set before either permission-granted
     * lambda runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var coordinator: GalleryPhotoCoordinator

    override val analyticsScreen: Analytics = TrustAnalytics.TrustScanRectoScreen

    private val viewModel: BadgeTextProvider by inject()

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is created. The callback only acts on a grant, so a denial leaves
     * the dialog open.
     */
    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onGalleryPermissionGranted()
        }
    }

    /**
     * Declared after the launcher that calls it, which is fine because the launcher callback can
     * only run after construction has finished.
     */
    private val onGalleryPermissionGranted: () -> Unit = {
        coordinator.openGallery(requireActivity(), UriNavigator.Outcome.SkippedOutcome)
        postToHandler { closeWithTracking() }
    }

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onCameraPermissionGranted()
        }
    }

    private val onCameraPermissionGranted: () -> Unit = {
        coordinator.openCamera(requireActivity(), UriNavigator.Outcome.SkippedOutcome)
        postToHandler { closeWithTracking() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so anything the base class does during creation
        // already sees the injected members.
        Injector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's view is created but discarded; the ComposeView below is what the dialog
        // shows.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val badgeDialog = viewModel.createBadgeModel()
                // createBadgeModel runs on every recomposition, but remember keeps only the first
                // result in the state handed to the screen.
                val photoPickerDialog = remember {
                    mutableStateOf(badgeDialog)
                }
                TrustUploadDocumentFrontDialogScreen(
                    dialogState = photoPickerDialog,
                    galleryEvent = {

                        if (FeatureFlags.usesGalleryResult()) {
                            // With this flag on, the gallery choice is reported to whoever listens
                            // for this key, with an empty bundle, and no permission is requested
                            // here.
                            setFragmentResult("image_picker_gallery_front", bundleOf())
                            closeWithTracking()
                        } else {
                            requestReadStoragePermission(
                                activity = requireActivity(),
                                activityResultLauncher = galleryPermissionLauncher,
                                onGranted = onGalleryPermissionGranted
                            )
                        }
                    },
                    cameraEvent = {
                        if (!FeatureFlags.skipsStoragePermission()) {
                            requestReadStoragePermission(
                                activity = requireActivity(),
                                activityResultLauncher = cameraPermissionLauncher,
                                onGranted = onCameraPermissionGranted
                            )
                        } else {
                            // With this flag on, the camera opens with no storage permission
                            // request at all.
                            onCameraPermissionGranted()
                        }
                    },
                    finishEvent = ::onCloseDismiss,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }
}
