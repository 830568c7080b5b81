/*
 * Dialog offering two actions on one of the user's pictures, driven by a shared PictureViewModel.
 * newInstance packs the picture id, an optional URL and a delete flag into arguments. onCreate
 * injects dependencies and reads those arguments back. onViewCreated hides the delete row if it is
 * not allowed, binds the image and wires both rows to view-model calls that then close the dialog.
 */
package com.braredor.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsScreen
import analytics.ProfileScreen
import app.di20.InjectionComponentHolder as ComponentHolder
import app.model.Picture
import extensions.folder
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.UserSessionManager
import res.LayoutRes
import res.ViewIds
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import image.ImageInfo
import javax.inject.Inject

class ImageActionsDialog : TransparentDialogFragment() {
    companion object {
        fun newInstance(picture: Picture, delete: Boolean): ImageActionsDialog {
            return ImageActionsDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PICTURE_ID, picture.id)
                    // The URL is stored only when non-null; otherwise onCreate falls back to an
                    // empty string.
                    picture.url?.let { putString(ARG_PICTURE_URL, it) }
                    putBoolean(ARG_PICTURE_DELETE, delete)
                }
            }
        }

        private const val ARG_PICTURE_URL = "action_url"
        private const val ARG_PICTURE_ID = "action_picture_id"
        private const val ARG_PICTURE_DELETE = "action_delete"
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var requestConfig: RemoteUrls

    /**
     * Scoped to the host activity, so fragments using the same owner share this instance; it is
     * created on first click and throws if the dialog is detached.
     */
    private val viewModel: PictureViewModel by lazy { ViewModelProvider(activity!!, mViewModelFactory)[PictureViewModel::class.java] }

    /**
     * Views are looked up lazily and may be null, hence the safe calls below.
     */
    private val setAsDefaultLayout by resettableScope.createResettableLazy { findFragmentViewById<TextView>(ViewIds.SET_AS_DEFAULT) }
    private val deleteLayout by resettableScope.createResettableLazy { findFragmentViewById<TextView>(ViewIds.DELETE) }

    /**
     * These defaults remain if arguments are absent: empty URL, id 0, deletion allowed.
     */
    private var actionUrl: String = ""
    private var pictureId: Int = 0
    private var deleteAllowed: Boolean = true
    override val layoutResId: Int = LayoutRes.IMAGE_ACTIONS_DIALOG
    override val analyticsScreen: AnalyticsScreen = ProfileScreen.PictureActionsScreen
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields exist before base-class setup.
        ComponentHolder.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let { it ->
            actionUrl = it.getString(ARG_PICTURE_URL, "")
            pictureId = it.getInt(ARG_PICTURE_ID)
            deleteAllowed = it.getBoolean(ARG_PICTURE_DELETE, true)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!deleteAllowed) {
            deleteLayout?.visibility = View.GONE
        }
        val child = UserSessionManager.billingRepository
        // If billingRepository is null, an empty folder name is used for the image lookup.
        val folder = child?.folder() ?: ""
        bindImage(ImageInfo.UserV2(folder, pictureId), requestConfig)
        setAsDefaultLayout?.setOnClickListener {
            viewModel.restorePicture(pictureId)
            // Each action closes the dialog right after calling the view model.
            closeWithDismiss()
        }
        deleteLayout?.setOnClickListener {
            viewModel.removePicture(pictureId)
            closeWithDismiss()
        }
    }
}
