package com.braredor.manager.navigation.coordinator

import android.view.View
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import app.navigation2.DetailsNavigator
import com.braredor.data.model.SybebexData

/** Where the legacy passed history leads: a babysitting's details (with or without the row's transition) and its payment. */
class SybebexCoordinator(private val details: DetailsNavigator, private val navigator: RouteNavigator) {
    fun showDetails(activity: FragmentActivity, sybebex: SybebexData) = details.startSybebexDetailsActivity(activity, sybebex.id)

    fun showTransition(
        activity: FragmentActivity,
        sybebex: SybebexData,
        transition: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<Pair<View, String>>
    ) = details.startSybebexDetailsActivityWithTransition(activity, sybebex.id, 19, transition, sharedElements)

    fun showPayment(activity: FragmentActivity, sybebex: SybebexData) =
        navigator.navigateRoute(activity, null, DialogAction.Payment(sybebex.id, sybebex.coverCategory))
}
