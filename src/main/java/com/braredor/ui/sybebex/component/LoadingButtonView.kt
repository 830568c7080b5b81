/*
 * Turns a text label and a progress bar into a button with a loading state, driven by a
 * MutableLiveData of DataResource.Status. ViewLoadingButton finds its views lazily and stores the
 * label resource in textResId. LoadingButtonBinder picks that label from the loading flag at bind
 * time. It then switches between a disabled state showing the spinner and an enabled state showing
 * the label, following each observed status.
 */
package com.braredor.ui.sybebex.component

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.fetch.DataResource
import viewres.ViewIds
import textres.StringIds

interface LoadingButtonView {

    val textView: TextView

    val progressBar: ProgressBar

    var textResId: Int

    // The view the next-step click is set on; it is disabled while a request loads.
    fun nextButton(): View = textView

    fun bind(
        loading: Boolean,
        requestStatusObserver: MutableLiveData<DataResource.Status>,
        viewLifecycleOwner: LifecycleOwner
    )

    object LoadingButtonBinder {

        fun bind(
            view: LoadingButtonView,
            loading: Boolean,
            requestStatusObserver: MutableLiveData<DataResource.Status>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            requestStatusObserver.observe(viewLifecycleOwner) { status ->
                onStatusChanged(view, status)
            }

            // The chosen resource is kept in textResId so that showIdle can restore it after
            // showLoading has blanked the text.
            val resource = if (loading) StringIds.loadingButtonLabel else StringIds.idleButtonLabel
            view.textResId = resource
            view.textView.setText(view.textResId)
        }

        // A null status is ignored, so the button keeps its current state.
        private fun onStatusChanged(view: LoadingButtonView, status: DataResource.Status?) {
            if (status != null) {
                // Only LOADING shows the spinner; every other non-null status returns the button
                // to its idle state.
                when (status) {
                    DataResource.Status.LOADING -> showLoading(view)
                    else -> showIdle(view)
                }
            }
        }

        private fun showIdle(view: LoadingButtonView) {
            view.textView.setEnabled(true)
            view.textView.setText(view.textResId)
            // INVISIBLE hides the spinner but keeps its layout space, so the button does not
            // change size between states.
            view.progressBar.setVisibility(View.INVISIBLE)
        }

        private fun showLoading(view: LoadingButtonView) {
            view.textView.setEnabled(false)
            // The text is cleared rather than hidden, so the spinner sits on an empty, disabled
            // label until showIdle runs.
            view.textView.setText("")
            view.progressBar.setVisibility(View.VISIBLE)
        }
    }

    class ViewLoadingButton(view: View) : LoadingButtonView {
        override val textView: TextView by lazy {
            view.findViewById<TextView>(ViewIds.loadingButtonText)
        }

        override val progressBar: ProgressBar by lazy {
            view.findViewById<ProgressBar>(ViewIds.loadingButtonProgress)
        }

        override var textResId: Int = 0
        private val frameLayout: FrameLayout by lazy { view.findViewById(ViewIds.loadingButtonContainer) }

        override fun bind(
            loading: Boolean,
            requestStatusObserver: MutableLiveData<DataResource.Status>,
            viewLifecycleOwner: LifecycleOwner
        ) = LoadingButtonBinder.bind(
            this,
            loading,
            requestStatusObserver,
            viewLifecycleOwner
        )
    }
}
