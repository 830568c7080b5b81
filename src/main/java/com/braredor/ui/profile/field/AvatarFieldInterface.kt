package com.braredor.ui.profile.field

import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.PictureViewModel
import java.lang.ref.WeakReference

/**
 * The avatar field under the holder name the profile screens use: a
 * [ProfilePictureView.BasePictureView] whose click the screen handles in [ViewHolder.onAvatarClick].
 */
interface AvatarFieldInterface {

    abstract class ViewHolder(
        rootLayout: View,
        scrollView: CoordinatorLayout?,
        profileViewModel: ProfileViewModel,
        activity: WeakReference<FragmentActivity>
    ) : ProfilePictureView.BasePictureView(rootLayout, scrollView, profileViewModel, activity) {

        abstract fun onAvatarClick()

        override fun onPictureClick() = onAvatarClick()

        val avatar: ProfilePictureView.Data get() = pictureData
        val fieldView: ImageView? get() = pictureView

        /** False when there is no picture to show: the placeholder and the missing-photo text show. */
        fun isValid(remoteUrls: RemoteUrls): Boolean = loadPicture(remoteUrls)

        fun setup(remoteUrls: RemoteUrls, owner: LifecycleOwner, userPictureManager: UserPictureManager) =
            bind(remoteUrls, owner, userPictureManager)

        fun bind(owner: LifecycleOwner, remoteUrls: RemoteUrls, pictureViewModel: PictureViewModel) =
            bindUpload(owner, remoteUrls, pictureViewModel)
    }
}
