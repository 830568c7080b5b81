/*
 * Shows the start time summary in a TextView. bindSummary observes the summary live data for the
 * owner's lifecycle and copies each value's visibility, text and colour onto the label. The
 * implementation finds the label by ViewIds.lengthTime in the given view group and hands binding
 * to a private helper.
 */
package com.braredor.ui.sybebex.component.starttime.summary

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.util.distinctLiveData
import viewres.ViewIds

interface StartTimeSummaryView {
    val summaryView: TextView

    fun bindSummary(startTimeSummaryObserver: LiveData<StartTimeSummaryDataUI>, owner: LifecycleOwner)


    private object StartTimeSummaryBinder {
        fun bindSummary(view: StartTimeSummaryView, startTimeSummaryObserver: LiveData<StartTimeSummaryDataUI>, owner: LifecycleOwner) {
            // Values pass through distinctLiveData before reaching updateSummary.
            startTimeSummaryObserver.distinctLiveData().observe(owner, Observer {
                updateSummary(view, it)
            })
        }

        private fun updateSummary(view: StartTimeSummaryView, summary: StartTimeSummaryDataUI?) {
            // A null summary leaves the label unchanged.
            summary ?: return

            view.summaryView.visibility = summary.lengthTimeVisibility
            view.summaryView.text = summary.lengthTimeText
            view.summaryView.setTextColor(summary.lengthTimeColor)
        }

    }

    class StartTimeSummaryViewImpl(view: ViewGroup) : StartTimeSummaryView {
        /**
         * findViewById runs once, at construction, so the label must already be inside the view
         * group passed in.
         */
        override val summaryView: TextView = view.findViewById(ViewIds.lengthTime)

        override fun bindSummary(startTimeSummaryObserver: LiveData<StartTimeSummaryDataUI>, owner: LifecycleOwner) {
            StartTimeSummaryBinder.bindSummary(this, startTimeSummaryObserver, owner)
        }

    }
}
