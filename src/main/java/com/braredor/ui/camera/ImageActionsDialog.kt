/*
 * Presents a dialog for one picture that shows its image and offers to set it as the default or
 * delete it. newInstance packs the picture's id, url and a deletable flag into the arguments, and
 * onCreate injects dependencies and reads them back. onViewCreated hides the delete option when
 * the flag is false, loads the remote image using the current user's country, and wires both
 * actions to a view model before closing. The view model is scoped to the host activity, so these
 * calls reach the same instance that other components of that activity obtain with this factory.
 */
package com.braredor.ui.camera

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.camera.R
import com.braredor.data.model.PictureModel
import com.braredor.data.model.extension.country
import com.braredor.di.ComponentProvider
import com.braredor.di.inject
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.manager.analytics.event.DuplicateUserAnalyticsEvent
import com.braredor.manager.request.RequestConfig
import com.braredor.ui.DocumentPreviewViewModel
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.image.ImageRequest
import javax.inject.Inject

class ImageActionsDialog : TransparentDialogFragment() {

    @Inject
    lateinit var requestConfig: RequestConfig

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Stays 0 when the id argument is missing, because Bundle.getInt returns 0 for an absent key.
     */
    private var pictureId: Int = 0

    override val layoutResId = R.layout.dialog_image_actions

    override val tracker: AnalyticsTracker = DuplicateUserAnalyticsEvent.ImageActions()

    private var actionUrl: String = ""
    /**
     * Defaults to true both here and when reading the arguments, so delete shows unless it is
     * explicitly disabled.
     */
    private var deletable: Boolean = true

    private val setAsDefaultLayout: TextView? by ViewDelegates.resettableLazy(lazyManager) {
        ViewUtils.findView(this, R.id.text_set_as_default) as TextView?
    }
    private val deleteLayout: TextView? by ViewDelegates.resettableLazy(lazyManager) {
        ViewUtils.findView(this, R.id.text_delete) as TextView?
    }

    /**
     * Created on first use, which happens only inside the click handlers. The !! throws if the
     * fragment is no longer attached to an activity at that point.
     */
    private val viewModel: DocumentPreviewViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DocumentPreviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so requestConfig and the factory are already set
        // while the base class runs its own onCreate.
        ComponentProvider.get(context!!).inject(this)
        super.onCreate(savedInstanceState)

        // With no arguments bundle, the field defaults stay in place: an empty url, picture id 0
        // and deletable true.
        arguments?.let {
            actionUrl = it.getString(KEY_ACTION_URL) ?: ""
            pictureId = it.getInt(KEY_ACTION_PICTURE_ID)
            deletable = it.getBoolean(KEY_ACTION_DELETE, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!deletable) {
            deleteLayout?.visibility = View.GONE
        }

        // Falls back to an empty country when no user is signed in or the user has no country.
        val country = UserManager.currentUser()?.country ?: ""
        val url = ImageRequest.Remote(country, actionUrl)
        loadImage(url, requestConfig)

        setAsDefaultLayout?.setOnClickListener {
            viewModel.setDefaultPicture(actionUrl)
            close()
        }
        deleteLayout?.setOnClickListener {
            viewModel.deletePicture(pictureId)
            close()
        }
    }

    companion object {

        private const val KEY_ACTION_URL = "action_url"
        private const val KEY_ACTION_PICTURE_ID = "action_picture_id"
        private const val KEY_ACTION_DELETE = "action_delete"

        /**
         * A null id or url is simply left out of the bundle, so the dialog then reads 0 or an
         * empty url.
         */
        fun newInstance(picture: PictureModel, deletable: Boolean): ImageActionsDialog {
            val bundle = Bundle()

            picture.id?.let {
                bundle.putInt(KEY_ACTION_PICTURE_ID, it.toInt())
            }
            picture.url?.let {
                bundle.putString(KEY_ACTION_URL, it)
            }
            bundle.putBoolean(KEY_ACTION_DELETE, deletable)

            return ImageActionsDialog().apply {
                arguments = bundle
            }
        }
    }
}
