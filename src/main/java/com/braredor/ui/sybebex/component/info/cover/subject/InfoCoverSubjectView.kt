/*
 * Binds a subject chip to its state stream and turns chip taps into an event stream. The helper
 * object holds the logic, and the implementation looks the chip up by id in a given view and
 * forwards both calls to it. State is observed under the owner's lifecycle, so updates stop when
 * the owner is destroyed.
 */
package com.braredor.ui.sybebex.component.info.cover.subject

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.util.extensions.SybebexCover
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.util.styleChipColored
import com.braredor.ui.util.styleChipDefault
import com.braredor.util.distinctLiveData
import com.google.android.material.chip.Chip
import resources.ViewIds

interface InfoCoverSubjectView {

    val chip: Chip

    fun observeSubject(coverSubjectObserver: MutableLiveData<InfoCoverSubjectData>, owner: LifecycleOwner)
    fun bindClick(): InfoCoverSubjectEvents

    object InfoCoverSubjectViewHelper {

        fun observeSubject(view: InfoCoverSubjectView, coverSubjectObserver: MutableLiveData<InfoCoverSubjectData>, owner: LifecycleOwner) {
            coverSubjectObserver.distinctLiveData().observe(owner) {
                updateView(view, it)
            }
        }

        private fun updateView(view: InfoCoverSubjectView, data: InfoCoverSubjectData?) {
            // A null value leaves the chip as it was.
            data ?: return


            // Any display for which isVisible is false maps to GONE, so the hidden chip takes no
            // layout space.
            view.chip.visibility = if (data.layoutDisplay.isVisible()) View.VISIBLE else View.GONE
            view.chip.text = data.tagText
            // An enabled tag is always colored with the overnight cover tag color, whatever the
            // subject.
            if(data.isTagEnabled){
                view.chip.styleChipColored(view.chip.context.getColorCompat(SybebexCover.OvernightCover.tagColor.colorRes()))
            }else{
                view.chip.styleChipDefault()
            }
        }

        /**
         * Each call makes a new click stream and replaces the chip's listener, so only the events
         * returned last receive taps.
         */
        fun bindClick(view: InfoCoverSubjectView): InfoCoverSubjectEvents {
            view.chip.isClickable = true
            view.chip.isEnabled = true
            val clickObserver = MutableLiveData<Unit>()
            view.chip.setOnClickListener {
                postClick(clickObserver, it)
            }

            return InfoCoverSubjectEvents(clickObserver)
        }

        private fun postClick(clickObserver: MutableLiveData<Unit>, view: View) {
            // Click listeners run on the main thread, so setting the value directly is allowed
            // here.
            clickObserver.value = Unit
        }
    }

    class InfoCoverSubjectViewImpl(view: View) : InfoCoverSubjectView {
        override val chip: Chip = view.findViewById(ViewIds.coverSubjectChip)

        override fun observeSubject(
            coverSubjectObserver: MutableLiveData<InfoCoverSubjectData>,
            owner: LifecycleOwner,
        ) {
            InfoCoverSubjectViewHelper.observeSubject(this, coverSubjectObserver, owner)
        }

        override fun bindClick(): InfoCoverSubjectEvents {
            return InfoCoverSubjectViewHelper.bindClick(this)
        }
    }
}
