/*
 * Hosts a Compose dialog with gallery, camera and finish options, and passes the user's choice
 * back to its caller. Koin supplies the view model that builds the dialog's UI state, and the
 * coordinator opens the picker. Depending on feature flags, each picker button either acts
 * directly or first asks for storage permission through a launcher. The launcher callback and the
 * direct path run the same action lambda.
 */
package com.braredor.ui.trust.upload.document.back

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
import analytics.Analytics
import analytics.TrustAnalytics
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.camera.requestReadStoragePermission
import com.braredor.ui.util.postToHandler
import app.discount.SybebexDB
import flags.FeatureFlags
import coordinator.ImagePickerCoordinator as NavigationActions3
import org.koin.android.ext.android.inject
import nordafen.NordaFen
import app.navigation2.UriNavigator

class TrustUploadDocumentBackDialog : AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = TrustAnalytics.TrustScanVersoScreen
    /**
     * lateinit: galleryAction and cameraAction dereference it, so reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coordinator: NavigationActions3

    /**
     * Resolved lazily by Koin on first access, which happens inside setContent, after the fragment
     * is attached.
     */
    private val viewModel : NordaFen by inject()

    // Runs the gallery action once the permission has been granted.
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSuccess ->
        if (isSuccess) {
            // galleryAction is declared below, but it is only read when this callback fires, and
            // by then every field initializer has run.
            galleryAction()
        }
    }

    /**
     * Opens the gallery, then queues closeWithTracking through postToHandler instead of calling it
     * inline.
     */
    private val galleryAction: () -> Unit = {
        coordinator.openGallery(requireActivity(), UriNavigator.Outcome.ShownOutcome)
        postToHandler {
            closeWithTracking()
        }
    }

    // Runs the camera action once the permission has been granted.
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSuccess ->
        if (isSuccess) {
            cameraAction()
        }
    }

    private val cameraAction: () -> Unit = {
        coordinator.openCamera(requireActivity(), UriNavigator.Outcome.ShownOutcome)
        postToHandler {
            closeWithTracking()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached; the injection runs before the base
        // class's onCreate.
        SybebexDB.get(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = viewModel.toUiState()
                // remember without keys keeps the first state built from the view model, so later
                // values of toUiState during recomposition do not replace it.
                val dialogState = remember {
                    mutableStateOf(dialog)
                }
                TrustUploadDocumentBackDialogScreen(
                    galleryEvent = {
                        if (FeatureFlags.usesGalleryResult()) {
                            // With the flag on, gallery picking is left to whoever listens for
                            // this key. An empty bundle is sent and the dialog closes without
                            // asking for permission.
                            setFragmentResult("image_picker_gallery_back", bundleOf())
                            closeWithTracking()
                        } else {
                            requestReadStoragePermission(
                                requireActivity(),
                                galleryLauncher,
                                galleryAction
                            )
                        }
                    },
                    cameraEvent = {
                        if (FeatureFlags.skipsStoragePermission()) {
                            cameraAction()
                        } else {
                            requestReadStoragePermission(
                                requireActivity(),
                                cameraLauncher,
                                cameraAction
                            )
                        }
                    },
                    finishEvent = {
                        setFragmentResult("result_kyc_post_no_back_image", bundleOf())
                        onCloseDismiss()
                    },
                    dismissEvent = {
                        onCloseDismiss()
                    },
                    dialogState = dialogState,
                )
            }
        }
    }

    companion object Factory {
        fun createDialog() = TrustUploadDocumentBackDialog()
    }
}
