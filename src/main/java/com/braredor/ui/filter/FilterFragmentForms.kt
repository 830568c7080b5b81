package com.braredor.ui.filter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dialog7.DialogAction
import app.navigation.ContainerTransitionListener
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.model.Address
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.ControlPanel
import com.braredor.manager.UserSessionManager
import com.braredor.ui.MenuItemHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.braredor.ui.filter.component.CustomFilterView
import com.braredor.ui.filter.component.ExpandableConfig
import com.braredor.ui.filter.component.FilterCategoryEventUI
import com.braredor.ui.filter.component.FilterPanel
import com.braredor.ui.filter.component.FilterSlider
import com.braredor.ui.filter.component.HiddenFilterView
import com.braredor.ui.filter.component.SeekBarFilterView
import com.braredor.ui.filter.component.SliderState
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

// The filter components in the filter screen's call forms. The views bind through their own
// helpers; the screen's LiveData (panel, edits as Unit) are handed on under the views' types.
internal fun FilterPanel.bind(controlPanel: MutableLiveData<ControlPanel>, owner: LifecycleOwner, edits: MutableLiveData<Unit>) =
    bindObservers(controlPanel, owner, edits)

internal val FilterPanel.events: FilterCategoryEventUI get() = observers

// Long distance goes with long-time sybebex only: the panel counts as empty when long time is
// its only category, and clearing the selection goes back to that.
internal fun FilterPanel.isEmpty(): Boolean = isLongTimeOnly

internal fun FilterPanel.clearSelection() = reset()

internal val FilterPanel.categories: String get() = selectionSummary

internal val FilterCategoryEventUI.pickerRequests: LiveData<Unit> get() = punctualClickObserver
internal val FilterCategoryEventUI.categoryInfoRequests: LiveData<Unit> get() = recurrentClickObserver
internal val FilterCategoryEventUI.distanceInfoRequests: LiveData<Unit> get() = holidayClickObserver
internal val FilterCategoryEventUI.priceInfoRequests: LiveData<Unit> get() = tutoringClickObserver
internal val FilterCategoryEventUI.changes: LiveData<Unit> get() = editSwitchObserver

internal val FilterSlider.events: SliderState get() = state
internal val SliderState.requests: LiveData<Unit> get() = filterObserver
internal val FilterSlider.isActive: Boolean get() = isCustomValue
internal val FilterSlider.distance: Int get() = value

@Suppress("UNCHECKED_CAST")
internal fun SeekBarFilterView.bind(
    controlPanel: MutableLiveData<ControlPanel>,
    isCustomSeekBarState: MutableLiveData<Boolean>,
    owner: LifecycleOwner,
    edits: MutableLiveData<Unit>
) = bind(controlPanel as MutableLiveData<ControlPanel?>, isCustomSeekBarState, owner, edits as MutableLiveData<Any>)

internal val SeekBarFilterView.price: Int get() = progress2

@Suppress("UNCHECKED_CAST")
internal fun CustomFilterView.bind(controlPanel: MutableLiveData<ControlPanel>, owner: LifecycleOwner, edits: MutableLiveData<Unit>) =
    observe(controlPanel as MutableLiveData<ControlPanel?>, owner, edits as MutableLiveData<Any>)

internal val CustomFilterView.events: ExpandableConfig get() = clickHandler
internal val CustomFilterView.selection: Boolean get() = isChecked

@Suppress("UNCHECKED_CAST")
internal fun HiddenFilterView.bind(controlPanel: MutableLiveData<ControlPanel>, owner: LifecycleOwner, edits: MutableLiveData<Unit>) =
    observe(controlPanel as MutableLiveData<ControlPanel?>, owner, edits as MutableLiveData<Any>)

internal val HiddenFilterView.events: ExpandableConfig get() = clickHandler

// A chip tap as the screen's info request; the null that emitEvent sets after it stays null.
internal val ExpandableConfig.requests: LiveData<Unit?> get() = clicks.map { it?.let { } }

// The toolbar save item: shown per visibility, enabled while the filters differ from the panel
// (no loading view: that would take the item's taps).
internal fun MenuItemHolder.setupSaveItem(
    visibility: LiveData<Boolean>,
    status: LiveData<Boolean>,
    owner: LifecycleOwner,
    title: String
) {
    setupMenuItemSave(MutableLiveData(), visibility, owner, title)
    status.observe(owner) { menuItem.isEnabled = it }
}

// The sheet's behavior, to collapse it on close.
internal fun FilterFragment.getBottomSheetBehavior(): BottomSheetBehavior<*>? =
    (dialog as? BottomSheetDialog)?.behavior

// The user's addresses and default address, as the filter's address field reads them.
internal val UserSessionManager.mainAddressId: Int? get() = defaultId()

internal fun UserSessionManager.getContactsFlow(): List<Address> = contactsFlow

// The address picker: the place list opened for selection, keyed by the current address id
// (no id opens the plain list).
internal fun ContainerTransitionListener.openAddressPicker(activity: FragmentActivity, addressId: Int?, role: Role?) =
    onContainerSelect(activity, addressId, true)
