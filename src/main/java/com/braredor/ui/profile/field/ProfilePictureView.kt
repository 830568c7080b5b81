/*
 * Shows the user's profile avatar on a screen and keeps it current. BasePictureView implements the
 * interface and forwards disable, enable, picture loading and binding to PictureViewHelper, whose
 * functions work only through the interface. Picture state lives in two places: Data holds the
 * default URL, picture id, name and role, and the view's own pictureUrl and pictureId record what
 * was last loaded so that repeat loads are skipped. Both bind and bindUpload need a
 * LifecycleOwner, because they start flow collection and LiveData observers that run for that
 * owner's lifecycle.
 */
package com.braredor.ui.profile.field

import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.PictureViewModel
import com.braredor.ui.camera.requestStoragePermission
import com.braredor.ui.widget.RoundAnimatedView
import com.braredor.util.image.ImageLoader
import com.braredor.util.showErrorViewOrDefault
import errors.UploadErrorType
import app.fetch.DataResource
import image.ImageInfo
import image.ImageUrl
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import app.model.Role
import app.errors.RepositoryError
import resources.StringIds
import resources.ViewIds
import data.util.RoleChecks
import app.base.Snackbars
import app.navigation2.UriNavigator.Outcome.DeniedOutcome as DENIED_OUTCOME
import app.navigation2.UriNavigator.Outcome.DismissedOutcome as DISMISSED_OUTCOME
import app.navigation2.UriNavigator.Outcome.GrantedOutcome as GRANTED_OUTCOME
import app.navigation2.UriNavigator.Outcome.ShownOutcome as SHOWN_OUTCOME
import app.navigation2.UriNavigator.Outcome.SkippedOutcome as SKIPPED_OUTCOME
import java.lang.ref.WeakReference

interface ProfilePictureView {

    /**
     * The avatar source; loadPicture reads its defaultPictureUrl first and falls back to its
     * pictureId.
     */
    val pictureData: Data

    /**
     * Null when the layout has no such view; each helper step that touches it then does nothing.
     */
    val pictureView: ImageView?

    val progressView: RoundAnimatedView?

    var pictureId: Int?

    var pictureUrl: String?

    fun disable()

    fun enable()

    fun onPictureClick()

    /**
     * In the helper implementation this returns false only when the large placeholder and a
     * missing-photo message are shown.
     */
    fun loadPicture(remoteUrls: RemoteUrls): Boolean

    fun handleFailure(repositoryError: RepositoryError)

    fun showError(message: String)



    /**
     * Mutable on purpose: the helper writes defaultPictureUrl after an upload and pictureId when a
     * new id arrives from the picture flow.
     */
    data class Data(var defaultPictureUrl: String?, var pictureId: Int?, var name: String, var role: Role? ) {
        /** Takes the name the avatar letters are drawn from. */
        fun setPicture(name: String) {
            this.name = name
        }
    }

    object PictureViewHelper {

        fun disable(pictureView: ProfilePictureView) {
            pictureView.pictureView?.isEnabled = false
        }

        fun enable(pictureView: ProfilePictureView) {
            pictureView.pictureView?.isEnabled = true
        }

        /**
         * Collects the picture flow in the owner's lifecycleScope, so collection stops when that
         * lifecycle is destroyed, then sets the click listener.
         */
        fun bind(pictureView: ProfilePictureView, remoteUrls: RemoteUrls, owner:LifecycleOwner, userPictureManager: UserPictureManager) {
            // The emitted value is ignored, and each emission re-reads currentPictureId. Because
            // distinctUntilChanged drops repeats, the same id arriving twice loads the avatar only
            // once.
            userPictureManager.pictureFlow.map { userPictureManager.currentPictureId }
                .distinctUntilChanged()
                .onEach { pictureId ->
                    pictureView.pictureView?.run {
                        // Null and 0 both mean there is no picture; the view's pictureId is left
                        // as it was.
                        if (pictureId == null || pictureId == 0) {
                            ImageLoader.loadPlaceholderSmall(this)
                        } else {
                            // Recorded before loading, so that loadPicture later sees this id as
                            // already shown and skips it.
                            pictureView.pictureId = pictureId
                            ImageLoader.loadGroupAvatar(
                                ImageUrl(
                                    remoteUrls.baseUrl,
                                    remoteUrls.mediaUrl,
                                    ImageInfo.UserV2(pictureView.pictureData.name, pictureId)
                                ),
                                this
                            )
                            // Copied into Data as well, so that a later loadPicture with no
                            // default URL uses this id.
                            pictureView.pictureData.pictureId = pictureView.pictureId
                        }
                    }

                }
                .launchIn(owner.lifecycleScope)
            pictureView.pictureView?.setOnClickListener { view ->
                handleClick(pictureView, view)
            }
        }

        /**
         * The view argument is unused; the click goes to the interface's onPictureClick.
         */
        fun handleClick(pictureView: ProfilePictureView, view: View) {
            pictureView.onPictureClick()
        }

        /**
         * Wires an upload view model to this view. The merged status flows drive the spinner,
         * resultLive carries failures and uploadLive carries upload results.
         */
        fun observe5(pictureView: ProfilePictureView, lifecycleOwner: LifecycleOwner, remoteUrls: RemoteUrls, uploadFVM: PictureViewModel) {

            // Results whose parameter is GRANTED_OUTCOME get the full status handling in
            // handleUploadState.
            uploadFVM.routes.add(GRANTED_OUTCOME)

            // The status flow is collected in the lifecycle owner's scope.
            merge(uploadFVM.picturesFlow, uploadFVM.pictureIdsFlow)
                .onEach {
                // For values from either flow, SUCCESS, JOB_SCHEDULER and ERROR all stop the
                // spinner; any other value is ignored.
                when (it) {
                    UIStatus.SUCCESS,
                    UIStatus.JOB_SCHEDULER,
                    UIStatus.ERROR -> pictureView.progressView?.finish()

                    // LOADING starts the spinner and fades it in from fully transparent to opaque
                    // over 1000 ms.
                    UIStatus.LOADING -> pictureView.progressView?.run {
                        startLoading()
                        alpha = 0.0f
                        with(animate()) {
                            alpha(1.0f)
                            duration = 1000
                        }
                    }

                    else -> {}
                }
            }
                .launchIn(lifecycleOwner.lifecycleScope)

            // Values are cast to RepositoryError, and handleUpload ignores null.
            uploadFVM.resultLive.observe(lifecycleOwner) {
                handleUpload(pictureView, it as RepositoryError?)
            }

            uploadFVM.uploadLive.observe(lifecycleOwner) {
                handleUploadState(pictureView, uploadFVM, remoteUrls, it as DataResource?)
            }
        }

        fun handleUpload(pictureView: ProfilePictureView, repositoryError: RepositoryError?) {
            repositoryError ?: return

            pictureView.handleFailure(repositoryError)
        }

        /**
         * Branches on the result's parameter. GRANTED_OUTCOME follows the status, the four other
         * outcomes are ignored, and any other parameter is treated as a finished upload once it is
         * past LOADING.
         */
        fun handleUploadState(
            pictureView: ProfilePictureView,
            uploadFVM: PictureViewModel,
            remoteUrls: RemoteUrls,
            r: DataResource?
        ) {
            r ?: return

            val param = r.parameter
            if (param == GRANTED_OUTCOME) {

                when (r.status) {

                    DataResource.Status.LOADING -> pictureView.progressView?.run {
                        startLoading()
                        alpha = 0.0f
                        with(animate()) {
                            alpha(1.0f)
                            duration = 1000
                        }
                    }

                    DataResource.Status.SUCCESS -> {
                        // On SUCCESS the data is taken as the new default picture URL and is
                        // passed on through eventsLive before the spinner stops.
                        pictureView.pictureData.defaultPictureUrl = r.data as String?
                        uploadFVM.eventsLive.value = r.data
                        pictureView.progressView?.finish()
                    }

                    DataResource.Status.ERROR -> {
                        // On ERROR, Data is unchanged, so loadPicture redraws from the URL or id
                        // it already holds.
                        pictureView.loadPicture(remoteUrls)
                        pictureView.progressView?.finish()
                    }
                    else -> {
                        // no-op
                    }
                }
            }

            else if (param == DENIED_OUTCOME
                || param == DISMISSED_OUTCOME
                || param == SKIPPED_OUTCOME
                || param == SHOWN_OUTCOME) {
                // these uploads leave the picture as it is
            }

            else {

                // For other parameters only LOADING is skipped; every other status, ERROR
                // included, stores r.data as the URL and reloads.
                if (r.status == DataResource.Status.LOADING) return

                pictureView.pictureData.defaultPictureUrl = r.data as String?
                uploadFVM.eventsLive.value = r.data
                pictureView.loadPicture(remoteUrls)
                pictureView.progressView?.finish()
            }
        }

        /**
         * Picks what to draw in order: the default URL, then a non-zero pictureId, and otherwise
         * the large placeholder plus a message. For example, with a null URL, pictureId 7 and the
         * view's pictureId already 7, nothing reloads and the result is true. With pictureId 0,
         * the placeholder is shown and the result is false.
         */
        fun loadPicture(pictureView: ProfilePictureView, remoteUrls: RemoteUrls): Boolean {

            pictureView.pictureView?.run {

                // The URL is loaded only when it differs from pictureUrl, the last one loaded, but
                // true is returned either way.
                pictureView.pictureData.defaultPictureUrl?.let { url ->

                    if (url != pictureView.pictureUrl) {
                        pictureView.pictureUrl = url
                        ImageLoader.loadGroupAvatar(
                            ImageUrl(remoteUrls.baseUrl, remoteUrls.mediaUrl, ImageInfo.User(pictureView.pictureData.name, url)),
                            this
                        )
                    }

                    return true

                }

                // Reached only when there is no default URL; an id of 0 falls through to the
                // placeholder, the same as null.
                pictureView.pictureData.pictureId?.also { pictureId ->
                    if (pictureId == 0) {
                        // load placeholder
                    } else {
                        if (pictureId != pictureView.pictureId) {
                            pictureView.pictureId = pictureId
                            ImageLoader.loadGroupAvatar(
                                ImageUrl(
                                    remoteUrls.baseUrl,
                                    remoteUrls.mediaUrl,
                                    ImageInfo.UserV2(pictureView.pictureData.name, pictureId)
                                ), this
                            )
                        }
                        return true
                    }
                }

                ImageLoader.loadPlaceholderLarge(this)

                // Babysitter roles get the missing-photos text, while any other role or a null
                // role gets the parent text.
                val textResId = pictureView.pictureData.role?.let {
                    if (RoleChecks.isBabysitter(role = it)) {
                        StringIds.pictures_missing_photos
                    } else {
                        StringIds.pictures_motherfather_missing
                    }
                } ?: StringIds.pictures_motherfather_missing
                pictureView.showError(context.getString(textResId))

                return false
            }

            // With no ImageView, nothing is drawn and true is returned, so no message is shown.
            return true
        }
    }

    /**
     * Implements the interface on top of a layout View. The activity is held only weakly, so it
     * may already be gone when a permission request is needed.
     */
    abstract class BasePictureView (
        private val view: View,
        private val coordinatorLayout: CoordinatorLayout?,
        private val profileFVM: ProfileViewModel,
        private val weakActivity: WeakReference<out FragmentActivity>):
        ProfilePictureView {

        /**
         * Holds the last URL and id actually loaded. Both start null, so the first load always
         * runs.
         */
        override var pictureUrl: String? = null

        override var pictureId: Int? = null

        /**
         * Built once, on first access to pictureData. Later changes to the view model or the
         * session are not picked up; only the helper's writes to its vars change it.
         */
        private val data: Data by lazy {

            // Takes the role from the view model when it holds a value, otherwise from the
            // session's auth state.
            var role = profileFVM.roleLiveData.value
            if (role == null) {
                role = UserSessionManager.getAuthState()
            }

            // The first review's URL is used only when the user has no default picture URL.
            val url: String? = UserSessionManager.currentUser()?.defaultPictureUrl ?:
                UserSessionManager.reviews.firstOrNull()?.url

            val pictureId = UserSessionManager.getNotificationRepository().currentPictureId

            Data(url, pictureId, profileFVM.name, role)
        }

        override val pictureData: Data
            get() = data

        /**
         * Looked up once from view, and null if the layout lacks that id; pictureView below works
         * the same way.
         */
        override val progressView: RoundAnimatedView? by lazy {
            view.findViewById(ViewIds.pictureProgress)
        }

        override val pictureView: ImageView? by lazy {
            view.findViewById(ViewIds.profilePicture)
        }

        override fun disable() {
            PictureViewHelper.disable(this)
        }

        override fun enable() {
            PictureViewHelper.enable(this)
        }

        override fun loadPicture(remoteUrls: RemoteUrls): Boolean {
            return PictureViewHelper.loadPicture(this, remoteUrls)
        }

        override fun showError(message: String) {
            Snackbars.show(coordinatorLayout, message)
        }

        /**
         * Always shows the error. Only a SendNotPermissionsError also requests storage permission,
         * passing null if the activity has already been collected.
         */
        override fun handleFailure(repositoryError: RepositoryError) {
            showErrorViewOrDefault(view, repositoryError)

            if (repositoryError.type == UploadErrorType.SendError.SendNotPermissionsError) {
                requestStoragePermission(weakActivity.get())
            }
        }

        /**
         * Open, so an override that does not call super leaves the picture flow uncollected and
         * the click listener unset.
         */
        open fun bind(remoteUrls: RemoteUrls, owner:LifecycleOwner, userPictureManager: UserPictureManager) {
            PictureViewHelper.bind(this, remoteUrls, owner, userPictureManager)
        }

        /**
         * Open, so an override that does not call super leaves upload status and results
         * unobserved.
         */
        open fun bindUpload(lifecycleOwner: LifecycleOwner, remoteUrls: RemoteUrls, uploadFVM: PictureViewModel) {
            PictureViewHelper.observe5(this, lifecycleOwner, remoteUrls, uploadFVM)
        }

        /** A tap on the picture; the screen that shows it decides what opens. */
        open fun onPictureClicked() {}

        /**
         * The interface's click entry point; subclasses override onPictureClicked, whose default
         * does nothing.
         */
        override fun onPictureClick() = onPictureClicked()
    }
}
