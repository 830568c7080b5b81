/*
 * Binds two optional TextViews, the start and end date labels, to live data. Title texts flow in
 * from a MutableLiveData of InfoCoverTitleDateDataUI, and taps flow out as Unit events on two new
 * MutableLiveData. InfoCoverDateViewImpl looks the views up by id and hands both jobs to
 * DateViewHelper, which works only through the interface's properties. Each call to
 * createClickEvents replaces the views' click listeners, so observers returned by an earlier call
 * receive no further events.
 */
package com.braredor.ui.sybebex.component.info.cover.date

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import res.ViewIds
import kotlin.Unit

interface InfoCoverDateView {

    /**
     * Either view may be null; every use in DateViewHelper goes through a safe call, so a missing
     * label is neither written nor made clickable.
     */
    val startDateView: TextView?

    val endDateView: TextView?

    fun observeTitleData(titleObserver: MutableLiveData<InfoCoverTitleDateDataUI>, owner: LifecycleOwner)

    fun createClickEvents(): InfoCoverTitleDateEventUI

    object DateViewHelper {

        fun observeTitle(view: InfoCoverDateView, titleObserver: MutableLiveData<InfoCoverTitleDateDataUI>, owner: LifecycleOwner) {
            // The observer is bound to owner's lifecycle, so updates arrive only while owner is
            // active.
            titleObserver.distinctLiveData().observe(owner) {
                updateTitleViews(view, it)
            }
        }

        private fun updateTitleViews(view: InfoCoverDateView, uiData: InfoCoverTitleDateDataUI?) {
            // A null uiData sets both texts to null, which leaves the labels empty.
            view.startDateView?.text = uiData?.ddMMyyyyStartText
            view.endDateView?.text = uiData?.ddMMyyyyEndText
        }

        fun createClickEvents(view: InfoCoverDateView): InfoCoverTitleDateEventUI {
            val startDateClickObserver = MutableLiveData<Unit>()
            // The observer is returned even when the view is missing, but then it never emits.
            view.startDateView?.setOnClickListener { onStartDateClicked(startDateClickObserver, it) }

            val endDateClickObserver = MutableLiveData<Unit>()
            view.endDateView?.setOnClickListener { onEndDateClicked(endDateClickObserver, it) }

            return InfoCoverTitleDateEventUI(startDateClickObserver, endDateClickObserver)
        }

        private fun onStartDateClicked(startDateClickObserver: MutableLiveData<Unit>, view: View) {
            startDateClickObserver.emitEvent(Unit)
        }

        private fun onEndDateClicked(endDateClickObserver: MutableLiveData<Unit>, view: View) {
            endDateClickObserver.emitEvent(Unit)
        }

    }

    class InfoCoverDateViewImpl(view: View) : InfoCoverDateView {

        /**
         * findViewById returns null when the id is not in this view's hierarchy.
         */
        override val startDateView: TextView? = view.findViewById(ViewIds.startDateView)
        override val endDateView: TextView? = view.findViewById(ViewIds.endDateView)

        override fun observeTitleData(titleObserver: MutableLiveData<InfoCoverTitleDateDataUI>, owner: LifecycleOwner) {
            DateViewHelper.observeTitle(this, titleObserver, owner)
        }

        override fun createClickEvents(): InfoCoverTitleDateEventUI =
            DateViewHelper.createClickEvents(this)

    }

}
