package com.braredor.manager.navigation.coordinator

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import com.braredor.core.model.SybebexData
import com.braredor.ui.report.UnbookDialog

/** Where the legacy sybebex actions dialog leads: the edit and duplicate forms (the routes the actions sheet takes), and the report of an unbooking. */
class ActionsCoordinator(private val navigator: RouteNavigator) {
    fun edit(activity: FragmentActivity, sybebex: SybebexData) =
        navigator.navigateRoute(activity, null, DialogAction.EditRoute(sybebex.id, sybebex.categoryId))

    fun duplicate(activity: FragmentActivity, sybebex: SybebexData) =
        navigator.navigateRoute(activity, null, DialogAction.DuplicateRoute(sybebex.id, sybebex.categoryId))

    fun unbook(activity: FragmentActivity, sybebex: SybebexData) =
        UnbookDialog.fromSybebex(sybebex).show(activity.supportFragmentManager, "abuse")
}
