/*
 * Runs an identity-document upload screen that gathers a front image and then a back image,
 * compresses each, and hands them to KycPostViewModel for submission. Images arrive either as
 * camera or picture results through onActivityResult, or as gallery picks through two
 * PickVisualMedia launchers that fragment results trigger. Every path writes into the single
 * KycImages holder created in onCreate. A front image always leads to the back-upload dialog; a
 * back image, or the no-back-image fragment result, triggers submitImages. When the view model
 * reports a send, the activity returns RESULT_OK and finishes.
 */
package com.braredor.ui.kyc

import app.account.RoleType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.feature.kyc.post.KycPostViewModel
import app.model.Sybebex
import com.braredor.ui.BaseActivity
import com.braredor.ui.PictureViewModel
import com.braredor.ui.camera.UriPathResolver
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.fragmentResultFlow
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.behavior.fragmentResultListeners
import com.braredor.util.compressedImageBytes
import com.braredor.util.logInvalidRole
import app.dialog7.DialogAction
import app.di20.InjectionComponentHolder
import com.braredor.manager.UserSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation2.UriNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.StringIds
import app.intent.RouteNavigator
import java.io.File

class KycPostActivity : BaseActivity() {

    /**
     * Handles images from the camera and picture flows; the requestCode, through
     * PictureViewModel.routeForRequest, decides whether the file is the front or the back image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(this, requestCode, resultCode, data)

        // Results that yield no file end here, so the route is never looked at.
        val file = activityViewModel.resolveFile(this, requestCode, resultCode, data)
            ?: return

        val outcome = PictureViewModel.routeForRequest(requestCode)

        when {
            // These permission and dialog outcomes carry no image to store.
            outcome == UriNavigator.Outcome.GrantedOutcome ||
                    outcome == UriNavigator.Outcome.DeniedOutcome ||
                    outcome == UriNavigator.Outcome.DismissedOutcome -> return

            // Image compression and the view-model calls run off the main thread; if compression
            // returns null, the coroutine stops without submitting.
            outcome == UriNavigator.Outcome.ShownOutcome -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bytes = file.compressedImageBytes() ?: return@launch
                    kycPostInput?.setBackImage(bytes)
                    kycPostInput?.submitImages()
                }
            }

            // A front image is stored first, and the back-upload dialog is then shown so the user
            // can add the second side.
            outcome == UriNavigator.Outcome.SkippedOutcome -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bytes = file.compressedImageBytes() ?: return@launch
                    kycPostInput?.setFrontImage(bytes)
                    // Navigation touches UI, so it is posted back to the main dispatcher from the
                    // IO coroutine.
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter.navigateRoute(
                            this@KycPostActivity, null, DialogAction.TrustDocumentUploadBackDialogTag
                        )
                    }
                }
            }

            else -> Unit
        }

    }

    private val presenter: RouteNavigator by inject()

    /**
     * Shared image holder for every result callback; it stays null until onCreate passes the role
     * check, so the safe calls before that point do nothing.
     */
    private var kycPostInput: KycPostViewModel.KycImages? = null

    private val postModel: KycPostViewModel by viewModel()

    /**
     * Must be set by the injection in onCreate before activityViewModel is first read, because the
     * lazy factory call uses it.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private val activityViewModel by lazy { ViewModelProvider(this, mViewModelFactory)[PictureViewModel::class.java] }
    private lateinit var pickMediaFront: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var pickMediaBack: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mViewModelFactory and the other fields are
        // filled before any restored state or callback can use them.
        InjectionComponentHolder.getComponent(this).injectKycPost(this)

        super.onCreate(savedInstanceState)

        val role = UserSessionManager.currentRole()

        val allowedRole = arrayOf(
            RoleType.Babysitter, // The only role to have access to this screen
        )
        // Any role outside this array gets a toast with a role-specific message, is logged, and
        // the activity finishes before any state or UI is set up.
        if (role !in allowedRole) {
            return showToastAndFinish(
                this,
                when (role) {
                    RoleType.Babysitter -> StringIds.invalidRoleBabysitter
                    RoleType.Parent -> StringIds.invalidRoleParent
                    RoleType.Unknown -> StringIds.invalidRoleUnknown
                }.apply {
                    logInvalidRole()
                },
            )
        }

        val images = KycPostViewModel.KycImages().also {
            kycPostInput = it
        }

        val output = postModel.createViewState(images)

        // The 200 ms delay comes before the OK result is set and the screen closes.
        output.sentEvents
            .onEach {
                delay(200)
                setResult(RESULT_OK)
                finish()
            }
            .launchIn(lifecycleScope)

        setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                KycPostScreen(
                    output.postState.collectAsStateWithLifecycle(),
                    output.topbarState.collectAsStateWithLifecycle(),
                    output.errorEvents.collectAsState(null),
                    ::finish,
                    { presenter.navigateRoute(this@KycPostActivity, null, it) }
                )
            }
        }

        // Registration happens in onCreate, because the Activity Result API requires launchers to
        // be registered before the activity is started. This launcher's picks go to
        // processBackImage, which stores them as the front image.
        pickMediaFront = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> processBackImage(uri) }

        // Picks from this launcher go to processFrontImage, which stores them as the back image
        // and submits.
        pickMediaBack = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> processFrontImage(uri) }

        // Each fragment result key is mapped to its launcher, so one collector opens the system
        // photo picker, limited to images, for whichever side was requested.
        merge(
            supportFragmentManager.fragmentResultListeners("image_picker_gallery_front", lifecycleOwner = this).map {
                pickMediaFront
            },
            supportFragmentManager.fragmentResultListeners("image_picker_gallery_back", lifecycleOwner = this).map {
                pickMediaBack
            },
        ).onEach {
            it.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }.launchIn(lifecycleScope)

        // Submits whatever images are already stored, with no back image.
        fragmentResultFlow("result_kyc_post_no_back_image").onEach {
            kycPostInput?.submitImages()
        }.launchIn(lifecycleScope)
    }

    /**
     * Stores the image as the back image and submits at once. A null uri, an unresolvable path or
     * a failed compression ends the call silently.
     */
    private fun processFrontImage(uri: Uri?) {
        if (uri == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            val filePath = UriPathResolver().getFilePath(this@KycPostActivity, uri) ?: return@launch
            val tmpFile = File(filePath)
            val image = tmpFile.compressedImageBytes() ?: return@launch
            kycPostInput?.setBackImage(image)
            kycPostInput?.submitImages()
        }
    }

    /**
     * Stores the picked image as the front image, then opens the back-upload dialog on the main
     * thread, the same path as SkippedOutcome.
     */
    private fun processBackImage(uri: Uri?) {
        if (uri == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            val filePath = UriPathResolver().getFilePath(this@KycPostActivity, uri) ?: return@launch
            val tmpFile = File(filePath)
            val image = tmpFile.compressedImageBytes() ?: return@launch
            kycPostInput?.setFrontImage(image)
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.navigateRoute(this@KycPostActivity, null, DialogAction.TrustDocumentUploadBackDialogTag)
            }
        }
    }
}
