package com.braredor.ui.profile.field

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.braredor.model.viewmodel.ProfileViewModel

/**
 * The terms (CGU) switch under the holder name the profile screens use, over
 * [ProfileSwitchView.ProfileSwitchViewImpl]; a tap on its link reaches [Listener.onCguClick].
 */
interface CGUFieldInterface {

    interface Listener : ProfileSwitchView.LinkClickListener {
        fun onCguClick()

        override fun onLinkClick() = onCguClick()
    }

    open class ViewHolder(
        rootLayout: View,
        vm: ProfileViewModel
    ) : ProfileSwitchView.ProfileSwitchViewImpl(rootLayout, vm) {

        val cgu: ProfileSwitchView.Data get() = state
        val fieldView: SwitchCompat? get() = switch

        fun bind(listener: Listener) = setLinkListener(listener)

        /** Without a scroll view to show the snackbar in, the switch is not checked. */
        fun isValid(scrollView: ViewGroup?): Boolean = scrollView?.let { validateCgu(it) } ?: true
    }
}
