package com.braredor.ui.profile.field

import android.view.View
import com.braredor.model.viewmodel.ProfileViewModel
import com.google.android.material.textfield.TextInputLayout

/**
 * The e-mail field under the holder name the profile screens use, over
 * [EmailField.EmailFieldPresenter].
 */
interface EmailFieldInterface {

    open class ViewHolder(
        rootLayout: View,
        profileViewModel: ProfileViewModel,
        callback: ProfileFieldCallback? = null
    ) {
        val presenter = EmailField.EmailFieldPresenter(rootLayout, profileViewModel, callback)

        val email: EmailField.Data get() = presenter.email
        val isValid: Boolean get() = presenter.isValid()
        val fieldView: TextInputLayout? get() = presenter.layout

        fun initialize() = presenter.initialize()
    }
}
