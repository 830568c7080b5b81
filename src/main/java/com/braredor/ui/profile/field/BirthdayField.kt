/*
 * Shows, checks and stores a profile birthday through a date picker. A stateless helper object
 * holds the shared logic, and a view-backed implementation supplies the views and state.
 * bindFieldVisibility shows or hides the layout. When it shows the layout, it wires the picker and
 * reset buttons and fills the text from the stored date. Picking a date writes it into the shared
 * Data, reformats the text and runs the age check, then passes the date to onBirthdaySelected,
 * which the view implementation forwards to the view model and listener. applyBirthdayState locks
 * the field when the date comes from existing data.
 */
package com.braredor.ui.profile.field

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Build
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.model.Role
import res.StringIds
import res.ViewIds
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.setErrorByState
import com.braredor.ui.util.setErrorText
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.date.SpinnerDatePickerDialog
import com.braredor.util.date.formatDateSlash
import com.braredor.util.date.getToday
import data.util.toCalendar
import data.util.toDate
import icons.DrawableRes
import java.util.Calendar
import java.util.Date

interface BirthdayField {
    /**
     * Mutable state shared by the helper and the implementation. birthday stays null until a date
     * is known. initDataBirthday records whether the current date matches the one held when the
     * listeners were set.
     */
    data class Data(
        var birthday: Date?,
        var initDataBirthday: Boolean = true,
        var role: Role?
    )

    val state: Data
    val birthdayLayout: TextInputLayoutPadding?
    val birthdayInput: EditText?
    val pickerView: View?
    val resetView: View?

    fun onBirthdaySelected(birthday: Date, initData: Boolean)
    fun enableField()
    fun disableField()
    fun validateBirthday(): Boolean

    /**
     * Keeps no state of its own: every function reads and writes the state and views of the
     * BirthdayField passed in.
     */
    object BirthdayFieldHelper {

        private fun setupListeners(
            field: BirthdayField,
            activity: Activity?,
            action: () -> Unit
        ) {
            // Captured once here and passed to every later pick, so it stays the baseline even
            // after the user changes the birthday.
            val date = field.state.birthday
            field.pickerView?.setOnClickListener { showDatePicker(field, activity, date, it) }
            field.resetView?.setOnClickListener { invokeAction(action, it) }
            field.birthdayLayout?.initReflection()
            field.birthdayLayout?.requestLayout()
            // Refills the text from an already known birthday so a reshown field is not blank.
            field.state.birthday?.let { updateBirthdayText(field, it) }
        }

        /**
         * The clicked view is ignored; the reset button only runs the caller's action.
         */
        private fun invokeAction(action: () -> Unit, it: View?) = action()

        fun isAgeValid(field: BirthdayField): Boolean {
            val layout = field.birthdayLayout
            // A hidden layout always passes, so a missing birthday does not fail the check while
            // the field is not shown.
            if (layout?.isVisible != true) return true
            val date = field.state.birthday
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            return if (date == null) {
                setErrorByState(layout, StringIds.birthdayMissingError, StringIds.birthdayMissingRoleError, field.state.role)
                false
            } else if (date.toCalendar().get(Calendar.YEAR) == currentYear) {
                val message = layout.context.getString(StringIds.birthdayCurrentYearError, currentYear.toString())
                layout.setErrorText(message)
                false
            } else {
                // Turning errors off here clears any message left by an earlier failed check.
                layout.isErrorEnabled = false
                true
            }
        }

        private fun showDatePicker(field: BirthdayField, activity: Activity?, date: Date?, it: View?) {
            val calendar = getToday()
            val fieldDate = field.state.birthday
            // Opens on the stored birthday only when it is before today's calendar. With no
            // birthday, or one not earlier, the picker opens 18 years before today.
            if (fieldDate != null && fieldDate.time < calendar.timeInMillis) {
                val birthday = fieldDate.toCalendar()
                calendar.set(Calendar.YEAR, birthday[Calendar.YEAR])
                calendar.set(Calendar.MONTH, birthday[Calendar.MONTH])
                calendar.set(Calendar.DAY_OF_MONTH, birthday[Calendar.DAY_OF_MONTH])
            } else {
                calendar.add(Calendar.YEAR, -18)
            }
            val dateSetListener = DatePickerDialog.OnDateSetListener { view1, year, month, day ->
                onDatePicked(field, date, view1, year, month, day)
            }
            activity?.let {
                // On API level 24 a spinner-style dialog is built instead of the default one, with
                // the same listener and start date.
                val dialog = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    SpinnerDatePickerDialog(
                        it,
                        dateSetListener,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                } else {
                    DatePickerDialog(
                        it,
                        dateSetListener,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                }
                // Caps the picker one second before the current moment, so no future day can be
                // chosen while today stays selectable.
                dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis - 1000L
                dialog.show()
                ActivityHelper.hideKeyboard(it)
            }
        }

        private fun onDatePicked(
            field: BirthdayField,
            date: Date?,
            view1: DatePicker?,
            year: Int,
            month: Int,
            day: Int
        ) {
            val calendar = getToday()
            // month is zero-based, as DatePickerDialog reports it. set changes only year, month
            // and day, so the other calendar fields keep what getToday returned.
            calendar.set(year, month, day)
            val selectedDate = calendar.time
            // The state is updated before validating because isAgeValid reads state.birthday.
            updateBirthdayText(field, selectedDate)
            field.validateBirthday()
            // state.birthday already holds the picked date here. So initData is true only when the
            // pick equals the date captured in setupListeners, and Date equality compares
            // milliseconds.
            val initData = date == field.state.birthday
            field.state.initDataBirthday = initData
            field.onBirthdaySelected(selectedDate, initData)
        }

        private fun updateBirthdayText(field: BirthdayField, date: Date) {
            field.state.birthday = date
            field.birthdayInput?.setText(formatDateSlash(date))
        }

        fun applyBirthdaySelection(field: BirthdayField, initData: Boolean, date: Date?) {
            // Nothing happens when initData is false, so an already locked field stays locked.
            if (initData) {
                disableField(
                    field.birthdayInput,
                    field.birthdayLayout,
                    date?.let(::formatDateSlash)
                )
                field.birthdayInput?.setCompoundDrawable(DrawableRes.lockedIcon, 2)
                field.pickerView?.isEnabled = false
                // The picker is disabled but the reset button is shown, leaving reset as the one
                // control still active.
                field.resetView?.isVisible = true
                field.state.birthday = date
                field.state.initDataBirthday = true
            }
        }

        fun enableInputs(field: BirthdayField) {
            field.pickerView?.isEnabled = true
            field.birthdayLayout?.isEnabled = true
        }

        fun disableInputs(field: BirthdayField) {
            field.pickerView?.isEnabled = false
            field.birthdayLayout?.isEnabled = false
        }

        fun bindVisibility(
            field: BirthdayField,
            activity: FragmentActivity?,
            visible: Boolean,
            action: () -> Unit
        ) {
            field.birthdayLayout?.isVisible = visible
            // Each call while visible replaces the click listeners and recaptures the baseline
            // date.
            if (visible) {
                setupListeners(field, activity, action)
            }
        }
    }

    class BirthdayFieldView(
        view: View,
        private val profileFVM: ProfileViewModel,
        private val listener: ProfileFieldCallback? = null,
    ) : BirthdayField {

        /**
         * Built on first access. The view model's birthday wins over the signed-in user's, and the
         * view model's role over the session's auth state; either can end up null.
         */
        override val state: Data by lazy {
            val birthday = profileFVM.birthday ?: UserSessionManager.currentUser()?.birthday?.toDate()
            val role = profileFVM.roleLiveData.value ?: UserSessionManager.authState
            Data(
                birthday = birthday,
                role = role
            )
        }
        /**
         * Each view is looked up lazily by id and stays null if the layout lacks it, which the
         * helper's safe calls tolerate.
         */
        override val pickerView: View? by lazy { view.findViewById(ViewIds.birthdayPickerButton) }
        override val resetView: View? by lazy { view.findViewById(ViewIds.birthdayResetButton) }
        override val birthdayLayout: TextInputLayoutPadding? by lazy {
            view.findViewById(ViewIds.birthdayInputLayout)
        }
        override val birthdayInput: EditText? by lazy { view.findViewById(ViewIds.birthdayEditText) }

        override fun onBirthdaySelected(birthday: Date, initData: Boolean) {
            profileFVM.onSubmitDate(birthday)
            listener?.notifyUpdated()
        }

        override fun enableField() = BirthdayFieldHelper.enableInputs(this)

        override fun disableField() = BirthdayFieldHelper.disableInputs(this)

        override fun validateBirthday(): Boolean = BirthdayFieldHelper.isAgeValid(this)

        fun applyBirthdayState(initData: Boolean, date: Date?) =
            BirthdayFieldHelper.applyBirthdaySelection(this, initData, date)

        fun bindFieldVisibility(activity: FragmentActivity?, visible: Boolean, action: () -> Unit) =
            BirthdayFieldHelper.bindVisibility(this, activity, visible, action)

    }
}
