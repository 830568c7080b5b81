package com.braredor.ui.util

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.LifecycleAnalytics
import app.base.Snackbars
import com.braredor.BaseApplication
import com.braredor.R

/** The info message of the friend list (what the list holds), as a snack. */
object InfoMessages {
    fun show(activity: Activity, layout: ViewGroup) = Snackbars.show(layout, R.string.community_friend_info)
}

// The legacy applications list's names of the same listeners.
fun RecyclerView.setOnScrolled(action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) = doOnScrolled(action)

fun RecyclerView.setOnScrollStateChanged(action: (recyclerView: RecyclerView, newState: Int) -> Unit) = doOnScrollStateChanged(action)

/** The friend list's scroll listener (its next-page trigger). */
object ListRenderer {
    fun onScroll(recyclerView: RecyclerView, action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) =
        recyclerView.addScrollListener(onScrolled = action)
}

/** Reports each resume of a screen to the application's tracker (its creation is reported by AnalyticsActivity). */
object ResumeTracker {
    fun track(activity: Activity) =
        BaseApplication.instance.appComponent.analyticsManager.onScreen(LifecycleAnalytics(activity))
}
