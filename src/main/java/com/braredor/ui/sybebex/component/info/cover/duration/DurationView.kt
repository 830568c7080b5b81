/*
 * Shows the duration subtitle in a TextView. DurationViewImpl looks up the subtitle view inside
 * the given root. observeSubtitle hands the live data to a private binder, which observes it
 * through distinctLiveData under the owner's lifecycle and writes each value into that view.
 */
package com.braredor.ui.sybebex.component.info.cover.duration

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import views.ViewIds

interface DurationView {
    val subtitleView: TextView

    fun observeSubtitle(
        subtitleObserver: MutableLiveData<DurationText?>,
        owner: LifecycleOwner
    )

    private object DurationViewBinder {

        fun bindSubtitle(
            view: DurationView,
            subtitleObserver: MutableLiveData<DurationText?>,
            owner: LifecycleOwner
        ) {
            subtitleObserver.distinctLiveData()
                .observe(owner) { applyText(view, it) }
        }

        private fun applyText(view: DurationView, text: DurationText?) {
            // A null DurationText sets null text, which leaves the TextView empty.
            view.subtitleView.text = text?.text
        }
    }

    class DurationViewImpl(view: View) : DurationView {
        /**
         * The lookup runs once at construction, so the root must already contain the view with
         * ViewIds.subtitle.
         */
        override val subtitleView: TextView = view.findViewById(ViewIds.subtitle)

        override fun observeSubtitle(
            subtitleObserver: MutableLiveData<DurationText?>,
            owner: LifecycleOwner
        ) = DurationViewBinder.bindSubtitle(this, subtitleObserver, owner)
    }
}
