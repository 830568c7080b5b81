/*
 * Shows the title, start time and end time of a cover and reports taps on those three views. The
 * helper object holds the logic; the implementation finds the five text views by id and delegates
 * to it. Observing pushes each state into the views under the owner's lifecycle, and bindClicks
 * returns three separate streams, one per tappable view. The at label and the separator only
 * change visibility and get no click handler.
 */
package com.braredor.ui.sybebex.component.info.cover.time

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import views.ViewIds

interface InfoCoverTimeView {
    val title: TextView
    val startTime: TextView
    val endTime: TextView
    val atTime: TextView
    val separator: TextView
    fun observeTitle(titleObserver: MutableLiveData<InfoCoverTitleTimeData>, owner: LifecycleOwner)
    fun bindClicks(): InfoCoverTitleTimeEvents

    object InfoCoverTimeViewHelper {

        fun observeTitle(
            view: InfoCoverTimeView,
            titleObserver: MutableLiveData<InfoCoverTitleTimeData>,
            owner: LifecycleOwner
        ) {
            titleObserver.distinctLiveData().observe(owner) {
                updateView(view, it)
            }
        }

        private fun updateView(view: InfoCoverTimeView, data: InfoCoverTitleTimeData?) {
            // Null values are skipped, leaving the previous texts and visibilities in place.
            data ?: return

            // The title shows the start date text, and a tap on it is reported as a start date
            // click.
            view.title.text = data.startDateText
            (view.title.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = data.titleTopMargin
            view.startTime.text = data.startTimeText
            view.endTime.text = data.endTimeText
            // Visibility fields are passed straight to the views, so they must be View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            view.startTime.visibility = data.startTimeVisibility
            view.endTime.visibility = data.endTimeVisibility
            view.atTime.visibility = data.atTimeVisibility
            view.separator.visibility = data.separatorTimeVisibility
        }

        /**
         * Each call creates fresh streams and replaces the three listeners, so events returned by
         * an earlier call stop receiving taps.
         */
        fun bindClicks(view: InfoCoverTimeView): InfoCoverTitleTimeEvents {
            val startDateClickObserver = MutableLiveData<Unit>()
            view.title.setOnClickListener {
                postStartDateClick(startDateClickObserver, it)
            }
            val startTimeClickObserver = MutableLiveData<Unit>()
            view.startTime.setOnClickListener {
                postStartTimeClick(startTimeClickObserver, it)
            }
            val endTimeClickObserver = MutableLiveData<Unit>()
            view.endTime.setOnClickListener {
                postEndTimeClick(endTimeClickObserver, it)
            }

            return InfoCoverTitleTimeEvents(
                startDateClickObserver,
                startTimeClickObserver,
                endTimeClickObserver,
            )
        }

        private fun postStartDateClick(startDateClickObserver: MutableLiveData<Unit>, view: View) {
            startDateClickObserver.emitEvent(Unit)
        }

        private fun postStartTimeClick(startTimeClickObserver: MutableLiveData<Unit>, view: View) {
            startTimeClickObserver.emitEvent(Unit)
        }

        private fun postEndTimeClick(endTimeClickObserver: MutableLiveData<Unit>, view: View) {
            endTimeClickObserver.emitEvent(Unit)
        }
    }

    /**
     * The ids are looked up once at construction, so the given view must already contain all five
     * text views.
     */
    class InfoCoverTimeViewImpl(view: View) : InfoCoverTimeView {
        override val title: TextView = view.findViewById(ViewIds.coverTimeTitle)
        override val startTime: TextView = view.findViewById(ViewIds.coverTimeStart)
        override val atTime: TextView = view.findViewById(ViewIds.coverTimeAt)
        override val endTime: TextView = view.findViewById(ViewIds.coverTimeEnd)
        override val separator: TextView = view.findViewById(ViewIds.coverTimeSeparator)

        override fun observeTitle(titleObserver: MutableLiveData<InfoCoverTitleTimeData>, owner: LifecycleOwner) {
            InfoCoverTimeViewHelper.observeTitle(this, titleObserver, owner)
        }

        override fun bindClicks(): InfoCoverTitleTimeEvents {
            return InfoCoverTimeViewHelper.bindClicks(this)
        }
    }
}
