/*
 * Shows the kind subtitle in a TextView, with the same layout as the duration view. KindViewImpl
 * finds the subtitle view in the given root. observeSubtitle passes the live data to a private
 * binder, which observes it through distinctLiveData for as long as the owner's lifecycle allows
 * and writes each text into that view.
 */
package com.braredor.ui.sybebex.component.info.cover.kind

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import views.ViewIds

interface KindView {
    val subtitleView: TextView

    fun observeSubtitle(
        subtitleObserver: MutableLiveData<KindText?>,
        owner: LifecycleOwner
    )

    private object KindViewBinder {

        fun bindSubtitle(
            view: KindView,
            subtitleObserver: MutableLiveData<KindText?>,
            owner: LifecycleOwner
        ) {
            subtitleObserver.distinctLiveData()
                .observe(owner) { applyText(view, it) }
        }

        private fun applyText(view: KindView, text: KindText?) {
            // A null KindText sets null text, which leaves the view empty.
            view.subtitleView.text = text?.text
        }
    }

    class KindViewImpl(view: View) : KindView {
        /**
         * Looked up once when the object is built, so the root must already hold a view with
         * ViewIds.subtitle.
         */
        override val subtitleView: TextView = view.findViewById(ViewIds.subtitle)

        override fun observeSubtitle(
            subtitleObserver: MutableLiveData<KindText?>,
            owner: LifecycleOwner
        ) = KindViewBinder.bindSubtitle(this, subtitleObserver, owner)
    }
}
