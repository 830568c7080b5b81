package com.braredor.ui.util

import android.app.Activity
import androidx.annotation.StringRes
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.intent.RouteNavigator
import app.intent.openMarketPageOrWarn
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import org.koin.core.context.GlobalContext

/**
 * Activity helpers under the call form the legacy screens use: ActivityUtils.handleAction(activity,
 * layout) is the store-page action of the corrupt-install screen.
 */
object ActivityUtils {
    /** A screen the current user can't open: the reason is shown and the screen closes. */
    fun showProblem(activity: Activity, @StringRes messageRes: Int) = ProblemUtils.handleUserDataProblem(activity, messageRes)

    fun handleAction(activity: Activity, snackLayout: ViewGroup?) = activity.openMarketPageOrWarn(snackLayout)

    /** Redraws the activity's content. */
    fun refresh(activity: Activity) = activity.window.decorView.invalidate()

    /** Opens the calendar's new event with the booked sybebex's details (the actions sheet's calendar route). */
    fun openDetails(activity: FragmentActivity, sybebex: app.model.Sybebex) {
        val koin = GlobalContext.get()
        koin.get<RouteNavigator>().navigateRoute(activity, null, koin.get<CalendarItemFactory>().createFallbackItem(sybebex).calendarRoad)
    }
}
