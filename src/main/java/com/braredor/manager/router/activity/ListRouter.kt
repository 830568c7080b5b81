/*
 * Starts the two place-list screens for a result, each with its own fixed request code, which the
 * calling activity's result handling has to match.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.navigation2.PlaceListNavigator
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.place.list.PlaceListActivity

class ListRouter : PlaceListNavigator {
    /**
     * Despite the method name, this opens AddressListActivity and returns under request code
     * 43620; the other method uses 1236.
     */
    override fun startPlaceListForResult(activity: FragmentActivity, isSelectionMode: Boolean, selectedId: Int) {
        activity.startActivityForResult(
            AddressListActivity.createIntent(activity, isSelectionMode, selectedId),
            43620
        )
    }

    override fun startPlaceListActivity(
        activity: FragmentActivity,
        isSelectionMode: Boolean,
        selectedId: Int?,
        finishOnSelect: Boolean
    ) {
        activity.startActivityForResult(
            PlaceListActivity.createIntent(activity, isSelectionMode, selectedId, finishOnSelect),
            1236
        )
    }
}
