package app.navigation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.DetailsNavigator

interface AppActions {
    fun openList(activity: FragmentActivity, index: Int)
    fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        options: app.navigation2.DetailsNavigator.SybebexTransitionData,
        matchedViews: List<Triple<Int, View?, String>>,
        hiddenViews: List<Triple<Int, View?, String>>
    )
    fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?)
    fun openListPage(activity: FragmentActivity, index: Int)
    fun openSubscription(activity: FragmentActivity, data: Intent?)
    fun openHire(activity: FragmentActivity)
    fun openReport(activity: FragmentActivity, sybebexId: Int?, applicationId: Int?, userId: Int?)
}
