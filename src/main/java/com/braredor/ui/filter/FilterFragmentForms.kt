package com.braredor.ui.filter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dialog7.DialogAction
import app.navigation.ContainerTransitionListener
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.model.Address
import app.model.ControlPanel
import app.model.Role
import com.braredor.ui.address.field.AddressField
import com.braredor.util.toolbar.ToolbarHost2
import com.braredor.model.viewmodel.ControlPanelViewModel

// The saved control panel's fields under the names the filter screen compares them by.
internal val ControlPanel.price: Int? get() = minPrice
internal val ControlPanel.applicationCount: Int? get() = maxApplications
internal val ControlPanel.radius: Int? get() = maxDistance
internal val ControlPanel.showHidden: Boolean? get() = isSybebexHiddenVisible

// The control panel view model's members in the filter screen's call forms.
internal val ControlPanelViewModel.errors get() = error
internal val ControlPanelViewModel.saveStatus get() = message

internal fun ControlPanelViewModel.load() = refreshControlPanel()

internal fun ControlPanelViewModel.setAddressId(id: Int) = selectAddress(id)

internal fun ControlPanelViewModel.save(
    price: Int,
    distance: Int,
    applications: Int,
    categories: String,
    addressId: Int,
    showHidden: Boolean
) = start(price, distance, applications, categories, addressId, showHidden)

// The address field's members in the filter screen's call forms.
internal fun AddressField.Companion.parseActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    activity: FragmentActivity?
): Address? = parseResult(requestCode, resultCode, data, activity)

internal fun AddressField.Companion.AddressFieldData(
    addressId: Int?,
    address: Address?,
    role: Role?,
    modeSet: Boolean
) = AddressField.Data(addressId, address, role, modeSet)

internal fun AddressField.attach(activity: FragmentActivity?) = setup(activity)

internal val AddressField.fieldView: View? get() = editText

internal fun AddressField.setAddressData(address: Address) = showAddress(address)

// The filter toolbar: title and close icon, as the support action bar.
internal fun ToolbarHost2.setUp(activity: AppCompatActivity, titleRes: Int, iconRes: Int) =
    createToolbar(activity, titleRes, iconRes)

// The filter coordinator (AddressNavigator2) in the filter screen's call forms: a dialog action,
// then the info dialogs of the category types (punctual, recurrent, holiday, tutoring), of the
// applications limit (full) and of the hidden sybebex.
internal fun ContainerTransitionListener.showDialog(activity: FragmentActivity, layout: ViewGroup?, action: DialogAction?) =
    onContainerEnter(activity, layout, action)

internal fun ContainerTransitionListener.showPicker(activity: FragmentActivity) = onContainerPause(activity)

internal fun ContainerTransitionListener.showCategoryInfo(activity: FragmentActivity) = onContainerStop(activity)

internal fun ContainerTransitionListener.showDistanceInfo(activity: FragmentActivity) = onContainerSave(activity)

internal fun ContainerTransitionListener.showPriceInfo(activity: FragmentActivity) = onContainerRestore(activity)

internal fun ContainerTransitionListener.showApplicationsInfo(activity: FragmentActivity) = onContainerDestroy(activity)

internal fun ContainerTransitionListener.showHiddenInfo(activity: FragmentActivity) = onContainerResume(activity)
