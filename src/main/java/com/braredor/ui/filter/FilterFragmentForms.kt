package com.braredor.ui.filter

import app.model.ControlPanel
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
