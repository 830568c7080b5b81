/*
 * Hides a progress bar once data arrives. ViewSybebexProgress finds the bar lazily and hands
 * itself to SybebexProgressBinder. The binder observes a MutableLiveData<Sybebex> for the owner's
 * lifecycle and reacts only to non-null values. This observer is not passed through
 * distinctLiveData().
 */
package com.braredor.ui.sybebex.component

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.model.Sybebex
import viewres.ViewIds

interface SybebexProgressView {

    val progressBar: ProgressBar

    fun bind(
        sybebexObserver: MutableLiveData<Sybebex>,
        viewLifecycleOwner: LifecycleOwner
    )

    object SybebexProgressBinder {

        fun bind(
            view: SybebexProgressView,
            sybebexObserver: MutableLiveData<Sybebex>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            // This binder only ever hides the bar. The first non-null Sybebex makes it GONE,
            // and no later value shows it again.
            sybebexObserver.observe(viewLifecycleOwner) { sybebex ->
                onSybebexChanged(view, sybebex)
            }
        }

        private fun onSybebexChanged(view: SybebexProgressView, sybebex: Sybebex?) {
            if (sybebex != null) {
                // GONE also releases the bar's layout space, so surrounding views move up.
                // Repeated values set the same visibility again and change nothing.
                view.progressBar.setVisibility(View.GONE)
            }
        }
    }

    class ViewSybebexProgress(view: View) : SybebexProgressView {

        override val progressBar: ProgressBar by lazy { view.findViewById(ViewIds.sybebexProgress) }

        override fun bind(
            sybebexObserver: MutableLiveData<Sybebex>,
            viewLifecycleOwner: LifecycleOwner
        ) = SybebexProgressBinder.bind(
            this,
            sybebexObserver,
            viewLifecycleOwner
        )
    }
}
