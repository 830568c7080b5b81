/*
 * Declares how the place list opens, either for display or for a result. A default method picks
 * between the two by request code.
 */
package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface PlaceListNavigator : IntentNavigator {
    /**
     * A call with only the activity opens a selectable list with no request code and a visible
     * filter.
     */
    fun startPlaceListActivity(
        activity: FragmentActivity,
        isSelectable: Boolean = true,
        requestCode: Int? = null,
        isFilterVisible: Boolean = true
    )

    /**
     * Example: requestCode 7 goes to startPlaceListForResult with 7, while null or 0 take the
     * plain open. The !! cannot throw, because a null code maps to 0.
     */
    fun startPlaceListWithSelection(
        activity: FragmentActivity,
        isSelectable: Boolean,
        requestCode: Int?
    ) {
        // A missing or zero request code opens the list without waiting for a result
        when (requestCode ?: 0) {
            0 -> startPlaceListActivity(activity, true, null, true)
            else -> startPlaceListForResult(activity, isSelectable, requestCode!!)
        }
    }

    fun startPlaceListForResult(activity: FragmentActivity, isSelectable: Boolean, requestCode: Int)
}
