/*
 * Binds a phone-number row on a profile screen: a country flag button, a text field showing a
 * "+code" prefix, a progress bar and a surrounding container. The interface exposes these views
 * and the last rendered Data. PhoneFieldHelper does all the work against that interface, and
 * PhoneFieldViewImpl finds the views and delegates to it. bindViews sends user input out as
 * LiveData events (text changes, focus loss, country picks) and observes a Data LiveData. Each
 * emitted Data goes through render, which stores it in currentData, rewrites the text and updates
 * the flag, prefix and visibility; validate later reads that stored snapshot.
 */
package com.braredor.ui.profile.field

import android.app.Activity
import android.os.Build
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.fetch.DataResource
import app.injection.members.Injector
import app.model.Role
import profileres.StringIds
import profileres.ViewIds
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.util.createTextDrawable
import com.braredor.ui.util.postToHandler
import com.braredor.ui.util.setDrawable
import com.braredor.ui.util.setErrorByState
import com.braredor.ui.util.setErrorFromResource
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.emitEvent
import com.braredor.util.getDefaultBackgroundColor
import country.Country
import coreres.DimenResIds
import coreres.DrawableRes
import kotlin.math.max

/**
 * All views are nullable, and every helper step reaches them through safe calls, so a view that is
 * absent only skips the steps that touch it.
 */
interface PhoneFieldView {

    val container: ViewGroup?
    val inputLayout: TextInputLayoutPadding?
    val phoneEditText: EditText?
    val flagView: ImageView?
    val contentView: View?
    val progressBar: ProgressBar?
    var currentData: Data?

    fun disableInput()
    fun enableInput()

    fun showStatus(data: Data)
    fun updatePhone(countryName: String, initDataCountry: Boolean)
    fun updateTelephoneRaw(countryName: String, initDataTelephone: Boolean)

    /**
     * One render snapshot. A null telephoneFormatted leaves the text field untouched, and a null
     * telephoneRaw makes validate treat the number as not valid. countryCode becomes the "+code"
     * prefix, and countryName selects the flag drawable.
     */
    data class Data(
        val initDataCountry: Boolean,
        val initDataTelephone: Boolean,
        val telephoneFormatted: String?,
        val telephoneRaw: String?,
        val countryName: String,
        val countryCode: Int,
        val telephoneVerified: Boolean,
        val editMode: Boolean,
        val status: DataResource.Status?,
        val role: Role?
    )

    object PhoneFieldHelper {
        fun disableViews(view: PhoneFieldView) {
            view.inputLayout?.isEnabled = false
            view.flagView?.isEnabled = false
        }

        fun enableViews(view: PhoneFieldView) {
            view.inputLayout?.isEnabled = true
            view.flagView?.isEnabled = true
        }

        fun bindViews(
            view: PhoneFieldView,
            activity: Activity,
            fragmentManager: FragmentManager,
            countryData: MutableLiveData<Data>,
            lifecycleOwner: LifecycleOwner,
            phone: MutableLiveData<String>,
            validPhoneAction: MutableLiveData<Unit>,
            pickCountryAction: MutableLiveData<String?>
        ) {
            // The picker calls this with the chosen country, and its code is emitted to
            // pickCountryAction; a null country emits null.
            val listener = object : Injector {
                override fun inject(country: Country?) {
                    emitEvent(pickCountryAction, country?.code)
                }
            }
            view.flagView?.run {
                setOnClickListener { openCountryPicker(listener, fragmentManager, it) }
            }
            view.phoneEditText?.addAfterTextChanged {
                // The comparison ignores case and leading or trailing whitespace. Setting text
                // equal to the stored phone value, such as render's setText, therefore stores
                // nothing and emits no validation event.
                if (it.toString().lowercase().trim() == phone.value?.lowercase()?.trim()) {
                    return@addAfterTextChanged
                }
                phone.value = it.toString()
                emitEvent(validPhoneAction, Unit)
            }
            // Only losing focus emits a validation event; gaining focus does nothing.
            view.phoneEditText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChanged(validPhoneAction, view, hasFocus)
            }
            // render runs for each emitted Data while lifecycleOwner is active.
            countryData.observe(lifecycleOwner) { render(view, it) }
            // The autofill calls exist only from API 26. The field is marked as not important for
            // autofill, including its descendants, yet still carries the phone hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.phoneEditText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                view.phoneEditText?.setAutofillHints(View.AUTOFILL_HINT_PHONE)
            }
        }

        private fun openCountryPicker(
            listener: Injector,
            fragmentManager: FragmentManager,
            view: View?
        ) {
            // If there is no view or context, no picker is shown.
            val context = view?.context ?: return
            val fragment = com.mukesh.countrypicker.CountryPicker.Builder()
                .with(context)
                .sortBy(1)
                .theme(1)
                .listener(listener)
                .build()
            fragment.showDialog(fragmentManager)
        }

        private fun onFocusChanged(
            validPhoneAction: MutableLiveData<Unit>,
            view: View?,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                emitEvent(validPhoneAction, Unit)
            }
        }

        // currentData is stored before anything else, so validate sees this snapshot. The
        // transition starts after the text rewrite and before the status and visibility changes,
        // so only those later changes animate. The error is disabled again in a posted block that
        // runs after this pass.
        private fun render(view: PhoneFieldView, phoneData: Data?) {
            if (phoneData == null) return
            view.currentData = phoneData
            formatPhone(view, phoneData)
            view.container?.let { TransitionManager.beginDelayedTransition(it) }
            view.showStatus(phoneData)
            updateFlag(view, phoneData)
            updatePrefix(view, phoneData)
            view.updatePhone(phoneData.countryName, phoneData.initDataCountry)
            view.updateTelephoneRaw(phoneData.countryName, phoneData.initDataTelephone)
            updateVisibility(view, phoneData)
            postToHandler {
                view.inputLayout?.isErrorEnabled = false
            }
        }

        // The drawable is looked up by name, so a countryName of "DE" looks for "flag_de".
        // getIdentifier returns 0 when no such drawable exists, which selects the default flag.
        private fun updateFlag(view: PhoneFieldView, it: Data) {
            val flagView = view.flagView ?: return
            val flagName = "flag_" + it.countryName.lowercase()
            val id = flagView.context.resources.getIdentifier(
                flagName,
                "drawable",
                flagView.context.packageName
            )
            val res = if (id == 0) DrawableRes.defaultFlag else id
            flagView.setDrawable(res)
        }

        // The three branches cover every combination of editMode and telephoneVerified. Edit mode
        // shows the field but keeps the flag disabled. A verified number outside edit mode hides
        // all four views. An unverified number outside edit mode hides only contentView and leaves
        // the other views as they were.
        private fun updateVisibility(view: PhoneFieldView, it: Data) {
            when {
                it.editMode -> {
                    view.flagView?.isEnabled = false
                    view.contentView?.visibility = View.VISIBLE
                    view.inputLayout?.visibility = View.VISIBLE
                    view.phoneEditText?.visibility = View.VISIBLE
                }
                !it.editMode && it.telephoneVerified -> {
                    listOf(
                        view.phoneEditText,
                        view.inputLayout,
                        view.flagView,
                        view.contentView
                    ).forEach {
                        it?.visibility = View.GONE
                    }
                }
                !it.editMode && !it.telephoneVerified -> {
                    view.contentView?.visibility = View.GONE
                }
            }
        }

        // The prefix is drawn as the start compound drawable, so a countryCode of 44 shows "+44".
        // The top, end and bottom drawables at indexes 1 to 3 are kept. The input layout is then
        // re-initialised and laid out again because the prefix width may have changed.
        private fun updatePrefix(view: PhoneFieldView, it: Data) {
            view.phoneEditText?.let { text ->
                val prefixDrawable = createTextDrawable(
                    text.context,
                    "+${it.countryCode}",
                    DimenResIds.phonePrefixTextSize,
                    text.context.getDefaultBackgroundColor()
                )
                val compoundDrawables = text.compoundDrawables
                text.setCompoundDrawablesWithIntrinsicBounds(
                    prefixDrawable,
                    compoundDrawables.getOrNull(1),
                    compoundDrawables.getOrNull(2),
                    compoundDrawables.getOrNull(3)
                )
                view.inputLayout?.initReflection()
                view.inputLayout?.requestLayout()
            }
        }

        // A verified number passes without any check. The checks run only when inputLayout exists;
        // without it the method returns true.
        fun validate(view: PhoneFieldView): Boolean {
            val phoneData = view.currentData
            if (phoneData?.telephoneVerified == true) return true
            view.inputLayout?.let { inputLayout ->
                if (phoneData?.telephoneRaw == null) {
                    val role = phoneData?.role
                    if (view.phoneEditText?.editableText.toString().isNullOrBlank()) {
                        inputLayout.setErrorByState(
                            StringIds.phoneEmptyError,
                            StringIds.phoneEmptyRoleError,
                            role
                        )
                    } else {
                        inputLayout.setErrorFromResource(StringIds.phoneInvalidError)
                    }
                    return false
                }
                // On success, focus and any shown error are cleared.
                view.phoneEditText?.clearFocus()
                inputLayout.isErrorEnabled = false
            }
            return true
        }

        // The cursor keeps its place among the digits. For example, with "12 34" and the cursor at
        // 4, one space precedes it, so initSelection is 3. The loop over "123 4" counts '1', '2'
        // and '3' and stops with selection 3, which is again just after the "3".
        private fun formatPhone(view: PhoneFieldView, it: Data) {
            val currentPhone = view.phoneEditText?.editableText.toString()
            // With no formatted number, the method returns at once: the text, cursor and error
            // state are all left as they were.
            val newPhone = it.telephoneFormatted ?: return
            val selectionStart = view.phoneEditText?.selectionStart ?: 0
            // Cursor offset minus the spaces before it, never below 0.
            val initSelection = max(0, selectionStart - (0 until selectionStart).count { currentPhone[it] == ' ' })
            // Put the cursor after as many non-space characters of the formatted number as there were before it
            var remaining = initSelection
            var selection = 0
            for (i in newPhone.indices) {
                if (remaining == 0) {
                    break
                }
                if (newPhone[i] != ' ') {
                    remaining--
                }
                selection++
            }
            view.phoneEditText?.setText(newPhone)
            // The computed position is applied in a posted block, after setText has replaced the
            // content.
            view.phoneEditText?.post {
                view.phoneEditText?.setSelection(selection)
            }
            view.inputLayout?.isErrorEnabled = false
        }

        // While LOADING, the progress bar takes the flag's place. INVISIBLE keeps each view's
        // layout space, so the row does not shift. Any other status, including null, shows the
        // flag.
        fun updateLoading(view: PhoneFieldView, it: Data) {
            if (it.status == DataResource.Status.LOADING) {
                view.progressBar?.visibility = View.VISIBLE
                view.flagView?.visibility = View.INVISIBLE
            } else {
                view.progressBar?.visibility = View.INVISIBLE
                view.flagView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each view is looked up by id on first access and then cached. An id that is not found yields
     * null.
     */
    class PhoneFieldViewImpl(
        view: View,
        private val profileFVM: ProfileViewModel,
        private val listener: ProfileFieldCallback?
    ) : PhoneFieldView {

        override var currentData: Data? = null

        override val container: ViewGroup? by lazy {
            view.findViewById<ViewGroup>(ViewIds.phoneContainer)
        }
        override val inputLayout: TextInputLayoutPadding? by lazy {
            view.findViewById<TextInputLayoutPadding>(ViewIds.phoneInputLayout)
        }
        override val phoneEditText: EditText? by lazy {
            view.findViewById<EditText>(ViewIds.phoneEditText)
        }
        override val flagView: ImageView? by lazy {
            view.findViewById<ImageView>(ViewIds.phoneFlag)
        }
        override val contentView: View? by lazy {
            view.findViewById<View>(ViewIds.phoneContent)
        }
        override val progressBar: ProgressBar? by lazy {
            view.findViewById<ProgressBar>(ViewIds.phoneProgress)
        }

        private val countryData = profileFVM.phoneFieldLiveData

        override fun disableInput() {
            PhoneFieldHelper.disableViews(this)
        }

        override fun enableInput() {
            PhoneFieldHelper.enableViews(this)
        }

        /**
         * Must be called for input events and rendering to start. The countryData parameter, not
         * the field of the same name, is what gets observed.
         */
        fun bind(
            activity: Activity,
            fragmentManager: FragmentManager,
            countryData: MutableLiveData<Data>,
            lifecycleOwner: LifecycleOwner,
            phone: MutableLiveData<String>,
            validPhoneAction: MutableLiveData<Unit>,
            pickCountryAction: MutableLiveData<String?>
        ) {
            PhoneFieldHelper.bindViews(
                this,
                activity,
                fragmentManager,
                countryData,
                lifecycleOwner,
                phone,
                validPhoneAction,
                pickCountryAction
            )
        }

        /**
         * Stores only the country name on the view model and notifies the callback. render calls
         * both this and updateTelephoneRaw, so notifyUpdated fires twice per render.
         */
        override fun updatePhone(countryName: String, initDataCountry: Boolean) {
            profileFVM.countryName = countryName
            listener?.notifyUpdated()
        }

        override fun updateTelephoneRaw(countryName: String, initDataTelephone: Boolean) {
            profileFVM.countryName = countryName
            listener?.notifyUpdated()
        }

        /**
         * The result depends on currentData from the most recent render.
         */
        fun validate(): Boolean {
            return PhoneFieldHelper.validate(this)
        }

        override fun showStatus(data: Data) {
            PhoneFieldHelper.updateLoading(this, data)
        }
    }
}
