package com.braredor.ui.address.field

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model.Address
import app.model.Role

/**
 * The address field under the names the onboarding basic step uses, over [AddressField]: the
 * picker result, the holder and its data.
 */
interface AddressFieldRef {

    object Result {
        fun parse(requestCode: Int, resultCode: Int, data: Intent?, activity: FragmentActivity?): Address? =
            AddressField.parseResult(requestCode, resultCode, data, activity)
    }

    class Data(countryId: Int?, address: Address?, userType: Role?, isCountryEditable: Boolean) {
        val presenter = AddressField.Data(countryId, address, userType, isCountryEditable)

        val countryId: Int? get() = presenter.addressId
        /** The field's mode flag: the address picker opens selectable with it. */
        val city: Boolean get() = presenter.modeSet
    }

    abstract class ViewHolder(rootLayout: View) : AddressField.AddressFieldBase(rootLayout) {
        abstract val address: Data

        override val data: AddressField.Data get() = address.presenter

        val clickableView: View? get() = frameView
        val fieldView: View? get() = containerView
        val isValid: Boolean get() = validate()

        fun initialize(activity: FragmentActivity?) = setup(activity)

        fun setCountry(address: Address) = showAddress(address)
    }
}
