package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

interface DetailsActions {
    fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        options: app.navigation2.DetailsNavigator.SybebexTransitionData,
        matchedViews: List<Triple<Int, View?, String>>,
        code: Int
    )
    fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?)
}
