package com.braredor.ui.profile.field

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.widget.TextInputLayoutPadding
import java.util.Date

/**
 * The birthday field under the holder name the profile screens use, over
 * [BirthdayField.BirthdayFieldView].
 */
interface BirthdayFieldInterface {

    open class ViewHolder(
        rootLayout: View,
        profileViewModel: ProfileViewModel,
        callback: ProfileFieldCallback? = null
    ) {
        val presenter = BirthdayField.BirthdayFieldView(rootLayout, profileViewModel, callback)

        val birthday: BirthdayField.Data get() = presenter.state
        val isValid: Boolean get() = presenter.validateBirthday()
        val fieldView: TextInputLayoutPadding? get() = presenter.birthdayLayout

        /** With [isLocked], the given date is filled in and the field locked. */
        fun initialize(isLocked: Boolean, birthday: Date?) = presenter.applyBirthdayState(isLocked, birthday)

        /** Shows or hides the field; once shown, [action] runs on a tap on its reset view. */
        fun setup(activity: FragmentActivity?, isVisible: Boolean, action: () -> Unit) =
            presenter.bindFieldVisibility(activity, isVisible, action)
    }
}
