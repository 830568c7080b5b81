/*
 * Shows an avatar in an optional ImageView from two LiveData sources. One is an Int picture id,
 * which is turned into a remote image URL; the other is a local File for a newly chosen picture.
 * PictureDefaults attaches both observers and loads through ImageLoader, while PictureViewHolder
 * finds the view lazily and forwards to it. Because both observers draw into the same view,
 * whichever value arrives last is shown. Every method does nothing when the view is absent from
 * the layout.
 */
package com.braredor.ui.child.component

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation2.UriNavigator
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.PictureViewModel
import com.braredor.ui.widget.RoundAnimatedView
import com.braredor.util.image.ImageLoader
import image.ImageInfo
import image.ImageUrl
import java.io.File
import java.lang.ref.WeakReference
import resources.ResourceIdsBlockA

interface PictureComponent {
    fun disable()

    fun enable()

    val pictureView: ImageView?

    fun bindPicture(
        activity: FragmentActivity,
        pictureObserver: MutableLiveData<Int?>,
        newPictureObserver: MutableLiveData<File?>,
        owner: LifecycleOwner,
        config: RemoteUrls,
        uploadFVM: PictureViewModel,
        nameObserver: LiveData<String?>
    )

    object PictureDefaults {
        fun disablePicture(component: PictureComponent) {
            component.pictureView?.let {
                it.isEnabled = false
            }
        }

        fun bindPicture(
            component: PictureComponent,
            activity: FragmentActivity,
            pictureObserver: MutableLiveData<Int?>,
            newPictureObserver: MutableLiveData<File?>,
            owner: LifecycleOwner,
            config: RemoteUrls,
            uploadFVM: PictureViewModel,
            nameObserver: LiveData<String?>
        ) {
            // Adds DeniedOutcome to the view model's routes on every bind, before either observer
            // is attached.
            uploadFVM.routes.add(UriNavigator.Outcome.DeniedOutcome)

            pictureObserver.observe(owner) {
                updateImage(component, config, nameObserver, it)
            }

            newPictureObserver.observe(owner) {
                showPicture(component, it)
            }
        }

        private fun updateImage(
            component: PictureComponent,
            config: RemoteUrls,
            nameObserver: LiveData<String?>,
            integer: Int?
        ) {
            component.pictureView?.let {
                // A null id shows the small placeholder instead of a remote image.
                if (integer == null) {
                    ImageLoader.loadPlaceholderSmall(it)
                } else {
                    val token = config.token
                    val baseUrl = config.baseUrl

                    // The name is read once, when the picture id changes. A later name change does
                    // not reload the avatar, and a missing name falls back to "?".
                    val name = nameObserver.value ?: "?"

                    val firstLetter = ImageInfo.UserV2(name, integer)
                    // The URL combines the token and base URL from config with a UserV2 info
                    // holding the name and the id.
                    ImageLoader.loadGroupAvatarWithDefaults(
                        ImageUrl(
                            token,
                            baseUrl,
                            firstLetter
                        ),
                        it
                    )
                }
            }
        }

        private fun showPicture(component: PictureComponent, file: File?) {
            // A null file is ignored, so clearing newPictureObserver leaves the current image in
            // place rather than restoring the remote one.
            if (file == null) {
                return
            }

            component.pictureView?.let {
                ImageLoader.loadFileAvatarWithDefaults(file, it)
            }
        }

        fun enablePicture(component: PictureComponent) {
            component.pictureView?.let {
                it.isEnabled = true
            }
        }
    }

    open class PictureViewHolder(
        private val view: View,
        private val weakActivity: WeakReference<FragmentActivity>
    ): PictureComponent {
        private val roundView: RoundAnimatedView? by lazy {
            view.findViewById(ResourceIdsBlockA.roundViewId)
        }

        private val imageView: ImageView? by lazy {
            // The lookup is nullable: if the id is missing, pictureView stays null, and enable,
            // disable and all image loads become no-ops.
            view.findViewById(ResourceIdsBlockA.pictureViewId)
        }

        override fun disable() {
            PictureDefaults.disablePicture(this)
        }

        override fun enable() {
            PictureDefaults.enablePicture(this)
        }

        override val pictureView: ImageView?
            get() = imageView

        override fun bindPicture(
            activity: FragmentActivity,
            pictureObserver: MutableLiveData<Int?>,
            newPictureObserver: MutableLiveData<File?>,
            owner: LifecycleOwner,
            config: RemoteUrls,
            uploadFVM: PictureViewModel,
            nameObserver: LiveData<String?>
        ) {
            PictureDefaults.bindPicture(
                this,
                activity,
                pictureObserver,
                newPictureObserver,
                owner,
                config,
                uploadFVM,
                nameObserver
            )
        }
    }
}
