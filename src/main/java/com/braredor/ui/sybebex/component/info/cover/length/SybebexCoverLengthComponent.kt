/*
 * Binds a length data stream to a subtitle TextView. An implementer supplies subtitleView. bind
 * observes the distinctLiveData form of the source for as long as the owner's lifecycle allows,
 * skips null values, and copies the text and then the visibility onto the view. observeCoverLength
 * only forwards to bind. LengthViewHolder supplies the view by looking up ViewIds.subtitle inside
 * the view it is given.
 */
package com.braredor.ui.sybebex.component.info.cover.length

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import uiresources.ViewIds

interface SybebexCoverLengthComponent {

    val subtitleView: TextView

    fun bind(subtitleObserver: MutableLiveData<InfoCoverSubtitleLengthDataUI>, owner: LifecycleOwner) {
        subtitleObserver.distinctLiveData().observe(owner) { dataUI: InfoCoverSubtitleLengthDataUI? ->
            if (dataUI == null) return@observe
            subtitleView.text = dataUI.lengthText
            subtitleView.visibility = dataUI.lengthVisibility
        }
    }

    // The name the start time page binds the length subtitle by.
    fun observeCoverLength(subtitleObserver: MutableLiveData<InfoCoverSubtitleLengthDataUI>, owner: LifecycleOwner) =
        bind(subtitleObserver, owner)

    class LengthViewHolder(view: View) : SybebexCoverLengthComponent {
        override val subtitleView: TextView = view.findViewById<TextView>(ViewIds.subtitle)
    }
}
