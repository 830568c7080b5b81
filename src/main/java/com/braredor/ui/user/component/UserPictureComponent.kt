package com.braredor.ui.user.component

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.User
import com.braredor.R
import com.braredor.manager.config.RemoteConfig

/** The user that a page is about: the babysitter being paid. */
interface UserPictureComponent {
    fun bind(user: LiveData<User?>, owner: LifecycleOwner, remoteConfig: RemoteConfig)

    class Impl(root: View) : UserPictureComponent {
        private val nameText: TextView = root.findViewById(R.id.text_user_name)

        override fun bind(user: LiveData<User?>, owner: LifecycleOwner, remoteConfig: RemoteConfig) {
            user.observe(owner, Observer { nameText.text = it?.firstName })
        }
    }
}
