/*
 * Forwards the autocomplete request to the place-list router, passing isSelectable through and
 * using isMultiSelect as the isFilterVisible flag.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PlaceListNavigator

class AddressNavigator(
    private val addressRouter: PlaceListNavigator,
) : AutocompleteNavigator {
    override fun navigateToAutocomplete(
        activity: FragmentActivity,
        isSelectable: Boolean,
        isMultiSelect: Boolean,
    ) {
        addressRouter.startPlaceListActivity(activity, isSelectable, isFilterVisible = isMultiSelect)
    }
}
