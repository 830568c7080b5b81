package app.navigation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as TransitionPair
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.DetailsNavigator

// What the home tabs (HomeParentFragment, HomeBabysitterFragment) ask of navigation.
interface HomeCoordinator {
    fun onResume(activity: FragmentActivity)
    fun handleAction(activity: FragmentActivity, layout: ViewGroup?, action: DialogAction?)

    // The babysitter home merges its row, content and toolbar events untyped: only dialog
    // actions among them are handled.
    fun handleAction(activity: FragmentActivity, layout: ViewGroup?, action: Any?) {
        (action as? DialogAction)?.let { handleAction(activity, layout, it) }
    }
    fun openDetails(
        activity: FragmentActivity,
        sybebexId: Int,
        transitionData: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<TransitionPair<*, *>>
    )
}

// The parent home's coordinator: details with the cover's transition names, end / delete /
// unbook confirmations and the subscription result.
interface HomeParentCoordinator : HomeCoordinator {
    fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int,
        transitionData: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<TransitionPair<*, *>>,
        transitionNames: List<View>
    )
    fun showEndConfirmation(activity: FragmentActivity, sybebexId: Int)
    fun showDeleteConfirmation(activity: FragmentActivity, sybebexId: Int)
    fun confirmUnbook(activity: FragmentActivity, sybebexId: Int?, bsgUserId: Int?, applicationId: Int?)
    fun handleSubscriptionResult(activity: FragmentActivity, data: Intent?)
}
