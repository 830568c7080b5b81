/*
 * Drives an address input that is filled by choosing a saved address instead of typing. An
 * implementation supplies three optional views and a mutable Data record. setup binds the views
 * and restores a prefilled address, either from Data or from the session's profile addresses.
 * Every fill writes both the id and the Address back into Data. validate then checks only
 * Data.addressId, and parseResult turns an activity result into an Address that showAddress can
 * display.
 */
package com.braredor.ui.address.field

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.braredor.manager.UserSessionManager
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.getAddress
import com.braredor.ui.util.setErrorByState
import com.braredor.ui.widget.TextInputLayoutPadding
import app.util.extensions.getServiceText
import ids.LayoutIds
import app.model.Address
import app.model.Role
import texts.StringIds

interface AddressField {
    companion object {
        fun parseResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            activity: FragmentActivity?
        ): Address? {
            // A missing activity returns null before the keyboard is hidden; otherwise the
            // keyboard is hidden even when the result is cancelled.
            val safeActivity = activity ?: return null
            ActivityHelper.hideKeyboard(safeActivity)
            return when {
                resultCode != Activity.RESULT_OK -> null
                // The address travels in a bundle extra keyed "bundle"; an OK result without that
                // bundle gives null.
                data != null -> data.getBundleExtra("bundle")?.getAddress()
                else -> null
            }
        }
    }

    val frameView: View?

    val editText: EditText?

    val containerView: ViewGroup?

    val data: Data

    /**
     * fillAddress sets addressId and addressData together, and validate reads only addressId, so
     * an address counts as chosen once its id is set.
     */
    data class Data(
        var addressId: Int?,
        var addressData: Address?,
        var role: Role?,
        val modeSet: Boolean
    )

    /**
     * Goes through fillAddress, so showing an address also updates Data, the text and the error
     * state.
     */
    fun showAddress(address: Address) {
        fillAddress(address)
    }

    fun disable() {
        containerView?.isEnabled = false
        frameView?.isEnabled = false
    }

    fun enable() {
        containerView?.isEnabled = true
        frameView?.isEnabled = true
    }

    /**
     * Does nothing without an activity; the autofill settings apply only from Android O, where
     * those View calls exist.
     */
    fun setup(activity: FragmentActivity?) {
        if (activity == null) return
        bindViews(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The address is picked from the address book, not typed, so autofill is kept away
            editText?.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
            editText?.setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS)
        }
    }

    private fun bindViews(activity: FragmentActivity) {
        frameView?.setOnClickListener {
            ActivityHelper.hideKeyboard(activity)
        }

        (containerView as? TextInputLayoutPadding)?.initReflection()
        containerView?.requestLayout()

        // Saved addresses from the session's profile repository, used to resolve a Data that
        // carries only an id.
        val addresses = UserSessionManager.profileRepository.addresses

        if (data.addressData == null) {
            val idToSet = data.addressId
            // An id of 0 counts as no id here: with Data(addressId = 7, addressData = null) the
            // saved address with id 7 is filled, and an unknown id leaves Data unchanged.
            if ((idToSet ?: 0) != 0) {
                addresses.find { it.id == idToSet }?.let { fillAddress(it) }
            }
        }

        // Read after the block above, so an address just filled there is picked up; this lookup
        // does not skip id 0.
        val currentAddressId = data.addressId
        val currentAddressData = data.addressData
            ?: addresses.find { it.id == currentAddressId }

        if (currentAddressData != null) {
            fillAddress(currentAddressData)
            showAddress(currentAddressData)
        }
    }

    /**
     * Clearing the error here means picking an address removes an earlier required-address error.
     */
    private fun fillAddress(address: Address) {
        data.addressId = address.id
        data.addressData = address
        editText?.setText(address.getServiceText())
        (containerView as? TextInputLayoutPadding)?.setErrorEnabled(false)
    }

    /**
     * False while addressId is null; setErrorByState picks between the two required-address texts
     * using data.role, and only a TextInputLayoutPadding container shows the error.
     */
    fun validate(): Boolean {
        if (data.addressId == null) {
            (containerView as? TextInputLayoutPadding)?.let {
                setErrorByState(it, StringIds.addressRequiredError, StringIds.addressRequiredErrorOtherRole, data.role)
            }
            return false
        }

        (containerView as? TextInputLayoutPadding)?.setErrorEnabled(false)
        return true
    }

    /**
     * Each view is looked up under the given root on first access; a view the layout lacks stays
     * null, and the ?. calls that use it are skipped.
     */
    abstract class AddressFieldBase(view: View) : AddressField {

        override val frameView: View? by lazy { view.findViewById(LayoutIds.addressFrame) }

        override val editText: EditText? by lazy { view.findViewById(LayoutIds.addressEditText) }

        override val containerView: ViewGroup? by lazy { view.findViewById(LayoutIds.addressInputLayout) }
    }
}
