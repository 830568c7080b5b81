package com.braredor.ui.trust.identity.illu

import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.braredor.trust.R

/** The page's illustration, by verification state. */
interface IdentityVerificationIlluComponent {
    fun bind(illu: LiveData<Int>, owner: LifecycleOwner)

    class Impl(root: ViewGroup) : IdentityVerificationIlluComponent {
        private val imageView: ImageView? = root.findViewById(R.id.image_illu)

        override fun bind(illu: LiveData<Int>, owner: LifecycleOwner) =
            illu.observe(owner) { imageView?.setImageResource(it) }
    }
}
