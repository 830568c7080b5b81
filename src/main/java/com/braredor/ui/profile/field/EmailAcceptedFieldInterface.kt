package com.braredor.ui.profile.field

import android.view.View
import com.braredor.model.viewmodel.ProfileViewModel

/**
 * The e-mail acceptance switch under the holder name the profile screens use, over
 * [SwitchField.SwitchFieldPresenter].
 */
interface EmailAcceptedFieldInterface {

    open class ViewHolder(
        rootLayout: View,
        vm: ProfileViewModel,
        callback: ProfileFieldCallback? = null
    ) {
        val presenter = SwitchField.SwitchFieldPresenter(rootLayout, vm, callback)

        val emailAccepted: SwitchField.Data get() = presenter.state

        /** Binds the switch to the current state. */
        fun refresh() = presenter.initialize()
    }
}
