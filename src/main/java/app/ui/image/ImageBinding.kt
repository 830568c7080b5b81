/*
 * Loads avatar images into an optional ImageView from two sources: DataUI values pushed through
 * onDataChanged, and ImageInfo updates observed from a LiveData. ImageBindingView forwards every
 * call to ImageBindingHelper, which holds the logic and reads back the binding's imageView and
 * data. The onDataChanged path renders only when the new DataUI is unequal to the stored one. The
 * observeData path subscribes with the given lifecycle owner and, for each non-null update, builds
 * a URL from the RemoteUrls token and base URL. Both paths stop without loading when the view has
 * no image view.
 */
package app.ui.image

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.util.distinctLiveData
import com.braredor.util.image.ImageLoader
import image.ImageInfo
import image.ImageUrl
import imageres.ViewIds
import logging.Logger
import model.DataUI

/**
 * Target view for image loading.
 */
interface ImageBinding {

    /**
     * Holds the last DataUI given to applyData, compared by equality to skip repeat renders.
     */
    var data: DataUI?

    val imageView: ImageView?

    fun showData(data: DataUI)

    fun observeData(
        imageUrl: MutableLiveData<ImageInfo>,
        lifecycle: LifecycleOwner,
        remoteUrls: RemoteUrls
    )

    fun onDataChanged(dataUI: DataUI)

    /**
     * Wiring layer for image loading.
     */
    object ImageBindingHelper {

        /**
         * Shows the new data if it differs from the current one, then stores it.
         */
        fun applyData(binding: ImageBinding, newDataUI: DataUI) {
            // Compares with equals, so an equal but separate DataUI instance does not render
            // again; the first call always renders because data starts out null.
            if (binding.data != newDataUI) {
                binding.showData(newDataUI)
            }

            // Stored even when equal, so the binding always keeps the latest instance.
            binding.data = newDataUI
        }

        /**
         * Loads the data's image into the binding's view.
         */
        fun renderImage(binding: ImageBinding, dataUI: DataUI) {
            // A missing image view or a DataUI without an image URL ends the call with nothing
            // loaded.
            val imageView = binding.imageView ?: return
            val imageUrl = dataUI.imageUrl ?: return

            ImageLoader.loadGroupAvatarWithDefaults(imageUrl, imageView)
        }

        /**
         * Observes distinct image updates and loads each non-null one.
         */
        fun observeUpdates(
            binding: ImageBinding,
            imageUrl: MutableLiveData<ImageInfo>,
            lifecycle: LifecycleOwner,
            remoteUrls: RemoteUrls
        ) {
            // Observing through the LifecycleOwner ties delivery to that owner's lifecycle, as
            // LiveData does.
            imageUrl.distinctLiveData().observe(lifecycle) { imageInfo ->
                handleUpdate(binding, remoteUrls, imageInfo)
            }
        }

        private fun handleUpdate(
            binding: ImageBinding,
            remoteUrls: RemoteUrls,
            imageInfo: ImageInfo?
        ) {
            // A null value from the observed LiveData is dropped without touching the view.
            if (imageInfo == null) return
            loadUserPicture(binding, imageInfo, remoteUrls)
        }

        /**
         * Loads the user picture built from [remoteUrls] and [imageInfo].
         */
        private fun loadUserPicture(
            binding: ImageBinding,
            imageInfo: ImageInfo,
            remoteUrls: RemoteUrls
        ) {
            // Without an image view both the log line and the load are skipped.
            val imageView = binding.imageView ?: return
            Logger.log("COMPONENT User Image : Updating user picture : $imageInfo")
            ImageLoader.loadGroupAvatarWithDefaults(
                ImageUrl(remoteUrls.token, remoteUrls.baseUrl, imageInfo),
                imageView
            )
        }
    }

    /**
     * View-based implementation of ImageBinding.
     */
    class ImageBindingView(view: View) : ImageBinding {

        /**
         * Starts null so that the first onDataChanged call always shows its data.
         */
        override var data: DataUI? = null

        override fun showData(data: DataUI) {

            ImageBindingHelper.renderImage(this, data)
        }

        /**
         * Declared nullable, so a layout without this view id leaves every load a no-op.
         */
        override val imageView: ImageView? = view.findViewById(ViewIds.G)

        override fun observeData(
            imageUrl: MutableLiveData<ImageInfo>,
            lifecycle: LifecycleOwner,
            remoteUrls: RemoteUrls
        ) {
            ImageBindingHelper.observeUpdates(this, imageUrl, lifecycle, remoteUrls)
        }

        override fun onDataChanged(dataUI: DataUI) {
            ImageBindingHelper.applyData(this, dataUI)
        }
    }
}
