package feature.details

import android.view.View
import com.braredor.feature.details.sybebex.item.BelviNexView
import com.braredor.kmm.feature.details.sybebex.content.SybebexContentUI
import kotlinx.coroutines.CoroutineScope

/** The sybebex details content (list, error, loader) as DetailsSybebexActivity drives it. */
interface DetailsSybebexContentViewHolder {

    fun events(scope: CoroutineScope): DetailsSybebexContentEventUI

    fun render(ui: SybebexContentUI?)

    /** Called when new items are shown: the refresh offsets follow the cover once it is measured. */
    fun refresh()

    class Impl(view: View, coverViewHolder: BelviNexView.BelviNexViewHolder) : DetailsSybebexContentViewHolder {
        private val content = DetailsSybebexContentView.DetailsSybebexContentViewHolder(view, coverViewHolder)

        override fun events(scope: CoroutineScope) = content.createEventUI(scope)

        override fun render(ui: SybebexContentUI?) = content.bindContent(ui)

        override fun refresh() = content.setupScrollAdjustment()
    }
}
